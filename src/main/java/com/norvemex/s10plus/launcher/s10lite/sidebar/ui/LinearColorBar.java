/*
 * Draws a horizontal bar that three ratios of the width split into two coloured segments and a
 * grey remainder, plus a curved shape above the bar that links one segment to the full width.
 * onSizeChanged sets the bar's vertical bounds and the gradients, which depend on the space above
 * the bar. onDraw then computes the segment edges, rebuilds the curve paths only when their end
 * points change, and fills the rectangles.
 */
package com.norvemex.s10plus.launcher.s10lite.sidebar.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

public class LinearColorBar extends LinearLayout {
    private float firstRatio;

    private float secondRatio;

    /**
     * Reused for every rectangle in onDraw, where only left and right change; top and bottom come
     * from onSizeChanged.
     */
    final Rect barBounds = new Rect();

    final Paint fillPaint = new Paint();

    private boolean reversed;

    final Path outerPath = new Path();

    final Path innerPath = new Path();

    final Paint gradientPaint = new Paint();

    final Paint strokePaint = new Paint();

    private float thirdRatio;

    /**
     * Cached end points of the highlighted segment, and the paths are rebuilt only when either one
     * differs. Both start at 0, so a segment that starts and ends at 0 never builds paths.
     */
    int previousStart;

    int previousEnd;

    int strokeWidth;

    public LinearColorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default, so without this the bar would never be drawn.
        setWillNotDraw(false);
        fillPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Strokes are 2 px at high density or above and 1 px below it.
        strokeWidth = metrics.densityDpi >= DisplayMetrics.DENSITY_HIGH ? 2 : 1;
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // The ends are cumulative: width 200 with ratios 0.25, 0.5 and 0.1 gives ends at 50, 150
        // and 170.
        int ratiowidth = (int) (width * firstRatio);
        int firstColorWidth = 0 + ratiowidth;
        int secondColorWidth = firstColorWidth + (int) (width * secondRatio);
        int thirdColorWidth = secondColorWidth + (int) (width * thirdRatio);
        int fillPart1EndX;
        int fillPart2EndX;
        // When reversed the curve spans the third segment (150 to 170 above); otherwise it spans
        // the second (50 to 150).
        if (reversed) {
            fillPart1EndX = secondColorWidth;
            fillPart2EndX = thirdColorWidth;
        } else {
            fillPart1EndX = firstColorWidth;
            fillPart2EndX = secondColorWidth;
        }
        if (previousStart != fillPart1EndX || previousEnd != fillPart2EndX) {
            outerPath.reset();
            innerPath.reset();
            // An empty or inverted segment leaves both paths reset, so nothing is drawn above the
            // bar.
            if (fillPart1EndX < fillPart2EndX) {
                final float r = barBounds.top;
                final float backgroundRadius = 2.0f;
                final float xBegin = -backgroundRadius;
                final float xEnd1 = fillPart1EndX;
                final float xEnd2 = (width + backgroundRadius - 1.0f);
                outerPath.moveTo(xEnd1, barBounds.top);
                // The outer shape rises from the segment's left end at the bar top to the view's
                // left edge at y 0, runs along y 0 to the right edge, and curves back down to the
                // segment's right end; the 2 px overshoot pushes the rounded corners past the
                // view's edges.
                outerPath.cubicTo(xEnd1, 0.0f, xBegin, r, xBegin, 0.0f);
                outerPath.lineTo(xEnd2, 0.0f);
                outerPath.cubicTo(xEnd2, r, fillPart2EndX, 0.0f, fillPart2EndX, barBounds.top);
                outerPath.close();
                // Each edge stroke sits half a pixel more than the stroke width inside the filled
                // shape.
                float strokeWidthFix = strokeWidth + 0.5f;
                innerPath.moveTo(xBegin + strokeWidthFix, 0.0f);
                innerPath.cubicTo(xBegin + strokeWidthFix, r, xEnd1 + strokeWidthFix, 0,
                        xEnd1 + strokeWidthFix, barBounds.top);
                innerPath.moveTo(xEnd2 - strokeWidthFix, 0.0f);
                innerPath.cubicTo(xEnd2 - strokeWidthFix, r, fillPart2EndX - strokeWidthFix, 0.0f,
                        fillPart2EndX - strokeWidthFix, barBounds.top);
            }
            previousStart = fillPart1EndX;
            previousEnd = fillPart2EndX;
        }
        if (!innerPath.isEmpty()) {
            canvas.drawPath(innerPath, strokePaint);
            canvas.drawPath(outerPath, gradientPaint);
        }
        int section1Width;
        // With ratiowidth 0 the first rectangle is skipped and its end is forced to 0, so the next
        // segments start at the left edge.
        if (ratiowidth > 0) {
            barBounds.left = 0;
            barBounds.right = firstColorWidth;
            fillPaint.setColor(0xFF0099CC);
            canvas.drawRect(barBounds, fillPaint);
            section1Width = width - firstColorWidth;
        } else {
            section1Width = width;
            firstColorWidth = 0;
        }
        if (firstColorWidth < secondColorWidth) {
            barBounds.left = firstColorWidth;
            barBounds.right = secondColorWidth;
            fillPaint.setColor(0xFF0099CC);
            canvas.drawRect(barBounds, fillPaint);
            // section1Width tracks what is left of the width: 200 − 50 − 100 = 50 in the example.
            section1Width = section1Width - (secondColorWidth - firstColorWidth);
        } else {
            // Collapses an empty second segment so that the grey part starts where the first one
            // ends.
            secondColorWidth = firstColorWidth;
        }
        // In every branch this lands on the full width, e.g. 50 + 150 = 200, so grey fills the
        // rest of the bar.
        int rightBound = section1Width + secondColorWidth;
        if (secondColorWidth < rightBound) {
            barBounds.left = secondColorWidth;
            barBounds.right = rightBound;
            fillPaint.setColor(Color.GRAY);
            canvas.drawRect(barBounds, fillPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar runs from top padding minus bottom padding, clamped at 0, down to the full
        // height, and the space above it is left for the curves; e.g. paddings of 12 and 4 give a
        // top of 8.
        int top = getPaddingTop() - getPaddingBottom();
        if (top < 0) {
            top = 0;
        }
        barBounds.top = top;
        barBounds.bottom = getHeight();
        if (reversed) {
            // Both gradients fade from fully transparent at y 0 to opaque at top − 2: grey when
            // reversed, the segment colour otherwise.
            gradientPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, top - 2, (0x88 & 0xFF) << 16 | (0x88 & 0xFF) << 8 | (0x88 & 0xFF),
                    0xFF888888, Shader.TileMode.CLAMP));
        } else {
            gradientPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, top -2, 0x0099CC, 0xFF0099CC,
                    Shader.TileMode.CLAMP));
        }
        // The stroke fades in over the upper half of the space above the bar.
        strokePaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, top / 2, 0xA0A0A0, 0xFFA0A0A0, Shader.TileMode.CLAMP));
    }
}
