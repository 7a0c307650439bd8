/*
 * Shows one decoded photo through a translation matrix. setImageUri loads the photo and resets the
 * matrix, onSizeChanged centres it once the view has a size, onTouchEvent adds each finger move to
 * the matrix, and onDraw paints the result. init clears both the photo and its placement.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * The photo under the frame while it is cropped: dragged with one finger, it moves. It draws in
 * onDraw, so a snapshot of the view holds the photo as placed.
 */
public class MySurfaceView extends View {
    private Bitmap photo;
    private final Matrix matrix = new Matrix();
    private float lastX;
    private float lastY;

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        matrix.reset();
        photo = null;
    }

    /** Loads the photo and centres it. */
    public void setImageUri(Uri uri) {
        if (uri == null) {
            return;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            // decodeStream gives null for data it cannot decode, and a source that cannot be
            // opened also leaves photo null, so onDraw then draws nothing.
            photo = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            photo = null;
        }
        // The reset puts the photo's top-left corner at the view's; centring happens only in
        // onSizeChanged.
        matrix.reset();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (photo != null) {
            // Example: a 400x300 photo in a 600x600 view is shifted by 100 and 150.
            matrix.setTranslate((w - photo.getWidth()) / 2f, (h - photo.getHeight()) / 2f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Offsets are taken from the previous event, so lastX and lastY must be updated on
            // every action, including the down that starts the drag.
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (photo != null) {
            canvas.drawBitmap(photo, matrix, null);
        }
    }
}
