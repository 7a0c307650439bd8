/*
 * Shows its drawable through the product of two matrices. base fits the image, centred, into the
 * view. zoom holds the user's scale and pan, in view pixels, on top of that. fit recomputes base
 * when the drawable or the frame changes, gestures change only zoom, and update multiplies the two
 * into shown and applies it. Both detectors see every touch event. The parent is asked not to
 * intercept while the image is zoomed or more than one finger is down, so the parent does not take
 * a pan or a pinch.
 */
package com.norvemex.s10plus.launcher.s10lite.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that shows its image fitted and centred, zooms with two fingers (double tap
 * resets), and pans while zoomed.
 */
public class PhotoView extends ImageView {
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matrix scale type is needed, or the matrix given to setImageMatrix would have no effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the midpoint of the fingers keeps the point under them in place.
                zoom.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                float[] values = new float[9];
                zoom.getValues(values);
                // Example: pinching down to 0.8x resets zoom to the identity, so the image never
                // gets smaller than its fitted size.
                if (values[Matrix.MSCALE_X] < 1f) {
                    zoom.reset();
                }
                update();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Returning false while unzoomed means the fitted image cannot be panned.
                if (!isZoomed()) {
                    return false;
                }
                // Scroll distances are the previous position minus the current one, so they are
                // negated to move the image with the finger.
                zoom.postTranslate(-dx, -dy);
                update();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom.reset();
                update();
                return true;
            }
        });
    }

    private boolean isZoomed() {
        return !zoom.isIdentity();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(isZoomed() || event.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable drops any zoom left from the previous image.
        zoom.reset();
        fit();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // setFrame runs with the new bounds on each layout, so the fit follows any change in the
        // view's size.
        boolean changed = super.setFrame(l, t, r, b);
        fit();
        return changed;
    }

    private void fit() {
        Drawable d = getDrawable();
        // Skips when there is no drawable, before the first layout (width 0), and for drawables
        // with no intrinsic size.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        // Example: a 2000x1000 image in a 1000x1000 view is scaled by 0.5 to 1000x500 and moved
        // down 250 to centre it.
        base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        update();
    }

    private void update() {
        shown.set(base);
        // postConcat applies zoom after base, so the zoom focus and pan distances are in view
        // pixels, not image pixels.
        shown.postConcat(zoom);
        setImageMatrix(shown);
    }
}
