/*
 * Draws a green stroked arc whose sweep is value percent of a full circle, starting at the top,
 * and writes the value with a percent sign in the centre; setValue stores the value and redraws.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge of the battery screen: an arc for a value from 0 to 100 with the value in its
 * middle.
 */
public class GaugeView extends View {
    int value;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12f);
        arcPaint.setColor(context.getResources().getColor(com.norvemex.s10plus.launcher.R.color.green_light));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(48f);
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 6-pixel inset is half the 12-pixel stroke, so the arc stays inside the view.
        bounds.set(6f, 6f, getWidth() - 6f, getHeight() - 6f);
        // Example: value 25 sweeps 90 degrees clockwise from twelve o'clock to three o'clock;
        // values outside 0 to 100 are drawn as given.
        canvas.drawArc(bounds, -90f, 360f * value / 100f, false, arcPaint);
        // Adding a third of the text size lowers the baseline so the digits sit roughly centred in
        // the height.
        canvas.drawText(value + "%", getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3f, textPaint);
    }
}
