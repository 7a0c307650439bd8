/*
 * Draws the index letters evenly down its height and maps the vertical position of a touch to one
 * of them. It consumes every touch event and forwards the letter to the drawer view. A lift calls
 * scrollToLetter, and every other action calls jumpToLetter. Touches do nothing until setPagedView
 * has supplied that view.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.AppsCustomizePagedView;

/**
 * The A-Z bar beside the drawer: a finger on a letter shows the drawer's first item under it at
 * once; when the finger lifts, that item is highlighted.
 */
public class RulerView extends View {
    /**
     * Index 0 is '#', then A to Z, which makes 27 rows.
     */
    static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AppsCustomizePagedView pagedView;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPagedView(AppsCustomizePagedView pagedView) {
        this.pagedView = pagedView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            // Each baseline sits three quarters of the way down its row, so the glyph sits roughly
            // centred in it. Example: a height of 270 gives a step of 10, so 'A' (row 1) has its
            // baseline at 17.5.
            canvas.drawText(LETTERS, i, i + 1, getWidth() / 2f, (i + 0.75f) * step, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: height 540 and y 100 give 100*27/540 = 5, which is 'E'. Math.max keeps a view
        // with zero height from dividing by zero.
        int index = (int) (event.getY() * LETTERS.length() / Math.max(1, getHeight()));
        // A finger dragged above or below the view gives an index outside the string, so the index
        // is clamped to the first or last letter.
        String letter = String.valueOf(LETTERS.charAt(Math.max(0, Math.min(LETTERS.length() - 1, index))));
        if (pagedView != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                pagedView.scrollToLetter(letter);
            } else {
                pagedView.jumpToLetter(letter);
            }
        }
        // Always true, so the view keeps getting the rest of the gesture.
        return true;
    }
}
