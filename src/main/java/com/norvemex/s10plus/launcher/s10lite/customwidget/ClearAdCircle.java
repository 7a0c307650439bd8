/*
 * Draws a circular progress gauge: a full light-grey ring, a colored arc starting at the top whose
 * length is the current sweep angle, and a centered percentage label. The geometry is computed in
 * onSizeChanged, so onDraw depends on that having run first. Callers set a target with animateTo
 * and then call startSweepAnimation. The value animator's update listener receives this view, and
 * setSweepAngle stores each new angle and repaints.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.norvemex.s10plus.launcher.R;

public class ClearAdCircle extends View {

    /**
     * Its value range is replaced by animateTo before each start, so the range set in initialize
     * only holds until the first animateTo call.
     */
    ValueAnimator animator;

    private float centerX;
    private float centerY;
    private RectF arcBounds;

    private float previousSweep = 0;
    private float sweepAngle = 0;
    /**
     * startSweepAnimation reads this to size the duration, so animateTo must be called first.
     */
    float targetSweep = 0;

    private float strokeWidth = 20;
    private int textColor = 0xFF757575;

    private int textSize = 20;

    private float extraInset = 0f;

    private float baseRadius = 0f;
    private float innerRadius = 0f;
    private float radius;

    private float circleMargin = 0f;

    private float textSizeScaled = 70f;
    private float textHalfWidth = 0f;

    private Paint paint;
    Rect textBounds = new Rect();

    public ClearAdCircle(Context context) {
        super(context);
        initialize();
    }

    public ClearAdCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();

        // Get values from layout
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.attrGroup22);
        // Only this attribute constructor reads the text size, from attribute index 0 with a 25 px
        // fallback; the one-argument constructor keeps 20.
        textSize = a.getDimensionPixelSize(0, 25);
    }

    private void initialize() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Dimensions
        strokeWidth = getResources().getDimension(R.dimen.clear_strokeWidth);
        circleMargin = getResources().getDimension(R.dimen.clear_circle_margin);
        textSizeScaled = getResources().getDimension(R.dimen.clear_textSize) * 3;
        paint.setTextSize(textSizeScaled);
        textSizeScaled = textSizeScaled / 4;

        // The starting 0 to 270 range is a default; animateTo overwrites it with three values.
        animator = ValueAnimator.ofFloat(0f, 270);
        animator.addUpdateListener(new CircleAnimatorListener(this));
        animator.setInterpolator(new LinearInterpolator());
    }

    public final void startSweepAnimation() {
        animator.cancel();
        // The duration scales with the target only, at 2000 ms per full turn: a target of 180
        // gives 1000 ms, and abs makes a negative target of -180 give the same.
        animator.setDuration(Math.abs((2000L * (long) this.targetSweep) / 360L));
        animator.start();
    }

    public final void animateTo(float sweep) {
        this.previousSweep = this.sweepAngle;
        this.targetSweep = sweep;
        // The middle 0 makes the arc shrink to nothing before it grows to the target, for example
        // 120 → 0 → 270.
        animator.setFloatValues(previousSweep, 0f, targetSweep);
    }

    public final void setTextColor(int color) {
        textColor = color;
    }

    public final void setSweepAngle(float angle) {
        this.sweepAngle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw background circle
        paint.setColor(0xFFF1F1F1);

        // draw arc.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // A full 360-degree ring in the background color is drawn first so the progress arc lies
        // on top of it.
        canvas.drawArc(arcBounds, -90, 360, false, paint);

        // Angles of 180 and above get the same yellow in both branches; anything below 180 is
        // drawn green.
        if (sweepAngle >= 280) {
            paint.setColor(0xffffe373);
        } else if (sweepAngle >= 180) {
            paint.setColor(0xffffe373);
        } else {
            paint.setColor(0xff80ed56);
        }
        // Starting at -90 degrees puts the arc's origin at twelve o'clock, and a positive sweep
        // runs clockwise.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
        paint.setColor(textColor);
        paint.setStrokeWidth(0);

        paint.setTextSize(textSize);
        // The int cast binds before the arithmetic, so the percentage is truncated integer math:
        // 270 degrees gives 2700/36 = 75, and 100 degrees gives 1000/36 = 27.
        String str = (int) sweepAngle * 10 / 36 + "%";
        textHalfWidth = paint.measureText(str) / 2;
        // The bounds are measured without the trailing "%", and half their height lowers the
        // baseline so the digits sit vertically centered.
        paint.getTextBounds(str, 0, str.length() - 1, textBounds);
        canvas.drawText(str, centerX - textHalfWidth, centerY + textBounds.height() / 2, paint);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Using the smaller half-dimension keeps the circle inside a non-square view.
        int kShort = Math.min(width / 2, height / 2);
        radius = kShort - getPaddingLeft() - circleMargin;
        baseRadius = radius;
        innerRadius = baseRadius - extraInset - strokeWidth;
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // Each edge is inset by the padding, the margin, half the extra inset and half the stroke,
        // so the thick stroke stays inside the view. For example, width 200, no padding, margin 10
        // and stroke 20 give left 20 and right 180.
        arcBounds = new RectF(getPaddingLeft() + circleMargin + (extraInset / 2) + (strokeWidth / 2), getPaddingTop() + circleMargin + (extraInset / 2)
                + (strokeWidth / 2), width - getPaddingRight() - circleMargin - (extraInset / 2)
                - (strokeWidth / 2), height - getPaddingBottom() - circleMargin - (extraInset / 2) - (strokeWidth / 2));
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

}
