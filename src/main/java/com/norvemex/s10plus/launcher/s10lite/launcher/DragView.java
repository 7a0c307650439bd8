/*
 * A view that draws part of the dragged bitmap at its natural size, scaled by initialScale. show
 * adds it to the drag layer with custom-position params at 0, 0, and move only changes its
 * translation, so the registration point stays under the finger with no new layout.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.view.View;

/**
 * The picture of the dragged item, which follows the finger over the drag layer.
 */
public class DragView extends View {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final DragLayer dragLayer;
    /**
     * The touch point inside the picture, in bitmap pixels; move subtracts it from the touch.
     */
    private final int registrationX;
    private final int registrationY;
    private Point dragVisualizeOffset;
    private Rect dragRegion;
    private boolean hasDrawn;

    public DragView(Launcher launcher, Bitmap bitmap, int registrationX, int registrationY, int left, int top,
                    int width, int height, float initialScale) {
        super(launcher);
        this.dragLayer = launcher.getDragLayer();
        this.bitmap = Bitmap.createBitmap(bitmap, left, top, width, height);
        this.registrationX = registrationX;
        this.registrationY = registrationY;
        // The scale only changes drawing; measure and layout keep the bitmap's size.
        setScaleX(initialScale);
        setScaleY(initialScale);
        // The default region is the whole picture; DragObject2.getVisualCenter uses its width and
        // height.
        dragRegion = new Rect(0, 0, width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sized to the bitmap whatever the drag layer's specs ask.
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        hasDrawn = true;
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
    }

    public boolean hasDrawn() {
        return hasDrawn;
    }

    /** Tints the picture while it is over a drop target; 0 clears the tint. */
    public void setHoverColor(int color) {
        // SRC_ATOP tints only the opaque pixels, so the item keeps its shape.
        paint.setColorFilter(color == 0 ? null : new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        invalidate();
    }

    public Point getDragVisualizeOffset() {
        return dragVisualizeOffset;
    }

    public void setDragRegion(Rect region) {
        dragRegion = region;
    }

    public Rect getDragRegion() {
        return dragRegion;
    }

    public int getDragRegionTop() {
        return dragRegion.top;
    }

    public int getDragRegionWidth() {
        return dragRegion.width();
    }

    public float getOffsetY() {
        return 0f;
    }

    /** Puts the picture on the drag layer with the touch point at (touchX, touchY). */
    public void show(int touchX, int touchY) {
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        lp.customPosition = true;
        setLayoutParams(lp);
        dragLayer.addView(this);
        // Places the view at once so its first frame already sits under the finger.
        move(touchX, touchY);
    }

    public void move(int touchX, int touchY) {
        // Measured from the layout position 0, 0: touch 120 with registration 70 puts the left
        // edge at 50.
        setTranslationX(touchX - registrationX);
        setTranslationY(touchY - registrationY);
    }

    public void remove() {
        // Does nothing once the view is detached, so endDrag and a drop animation may both call
        // it.
        if (getParent() != null) {
            dragLayer.removeView(this);
        }
    }
}
