/*
 * Draws one anti-aliased ring. Its colour and stroke width are read once from the SearchRingView
 * styleable attributes in the constructor, and onDraw reuses a single Paint, sizing the circle
 * from the view's width alone.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norvemex.s10plus.launcher.R;

public class SearchRingView extends View {

    private int ringColor;
    private float ringWidth;
    private Paint paint = new Paint();

    public SearchRingView(Context context) {
        this(context,null);
    }

    public SearchRingView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SearchRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchRingView);
        // Colour falls back to red and width to 5 pixels when the attribute is absent.
        ringColor = typedArray.getColor(2,Color.RED);
        ringWidth = typedArray.getDimension(4,5.0f);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth()/2;
        // The stroke is centred on the circle's path, so half its width comes off the radius to
        // keep the ring inside the view: width 100 and ringWidth 10 give centre 50 and radius 45,
        // outer edge 50. centerX also serves as the y centre.
        int radius = (int) (centerX - ringWidth/2);
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE); // 用于设置风格，空心或者实心的
        paint.setStrokeWidth(ringWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centerX,centerX,radius,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
