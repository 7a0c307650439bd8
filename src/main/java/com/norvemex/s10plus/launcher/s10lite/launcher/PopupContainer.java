/*
 * Lays out item views over a cell grid. During measure, each child's CellLayout.LayoutParams turn
 * its cell position and span into a pixel box, and the child is measured to exactly that size.
 * During layout, the child is placed in that same box. setCellDimensions must run before a measure
 * pass, because the cell size and column count it stores feed every computeLayout call and are
 * zero until it runs.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The container of a CellLayout's item views: it places each view over the cells of its
 * CellLayout.LayoutParams.
 */
public class PopupContainer extends ViewGroup {
    private int cellWidth;
    private int cellHeight;
    private int countX;

    public PopupContainer(Context context) {
        super(context);
    }

    /**
     * Only stores the values. Nothing is measured again until a later measure pass reads them.
     */
    void setCellDimensions(int cellWidth, int cellHeight, int countX) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.countX = countX;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // Padding is passed as zero, so the box is relative to this container and not to the
            // CellLayout. The layout direction and the column count also go to computeLayout.
            lp.computeLayout(cellWidth, cellHeight, 0, 0, getLayoutDirection() == LAYOUT_DIRECTION_RTL, countX);
            // Math.max turns a negative width or height from computeLayout into 0, because an
            // exact MeasureSpec cannot carry a negative size.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, lp.width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, lp.height), MeasureSpec.EXACTLY));
        }
        // Takes whatever size the parent offers, whether or not the children fit inside it.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // Reuses the box that the last onMeasure computed into lp. A child added after that
            // measure has no computed box until the next measure runs.
            child.layout(lp.getX(), lp.getY(), lp.getX() + lp.width, lp.getY() + lp.height);
        }
    }

    @Override
    public void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        super.setChildrenDrawnWithCacheEnabled(enabled);
    }

    @Override
    public void setChildrenDrawingCacheEnabled(boolean enabled) {
        super.setChildrenDrawingCacheEnabled(enabled);
    }
}
