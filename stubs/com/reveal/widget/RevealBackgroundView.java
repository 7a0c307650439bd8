/*
 * Replacement for the reveal-background widget library (not served anywhere): a FrameLayout that
 * fills a rounded rectangle behind its children and can reveal itself in a growing circle.
 */
package com.reveal.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealBackgroundView extends FrameLayout {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;
    private int duration = 400;
    private int centerX;
    private int centerY;
    /** The radius of the revealed circle; below 0 the whole view shows (the finished frame). */
    private float currentRadius = -1f;

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setFillPaintColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setBackgroundRoundCorner(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setToFinishedFrame() {
        setCurrentRadius(-1f);
    }

    public float getCurrentRadius() {
        return currentRadius;
    }

    public void setCurrentRadius(float radius) {
        currentRadius = radius;
        invalidate();
    }

    /** A circle grows from center (in this view) until it covers a width by height area. */
    public Animator startFromLocationWithWH(int[] center, int startRadius, int width, int height) {
        centerX = center[0];
        centerY = center[1];
        float endRadius = (float) Math.hypot(Math.max(centerX, width - centerX), Math.max(centerY, height - centerY));
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "currentRadius", Math.max(0, startRadius), endRadius);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (currentRadius >= endRadius) {
                    setToFinishedFrame();
                }
            }
        });
        return animator;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean clip = currentRadius >= 0f;
        if (clip) {
            canvas.save();
            clipPath.reset();
            clipPath.addCircle(centerX, centerY, currentRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        if (fillPaint.getColor() != 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        }
        super.dispatchDraw(canvas);
        if (clip) {
            canvas.restore();
        }
    }
}
