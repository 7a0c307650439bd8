package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

/**
 * One page of the desktop, or the dock: a grid of cells whose item views live in a
 * PopupContainer child. Each view covers the cells of its LayoutParams, which are marked as
 * occupied.
 */
public class CellLayout extends ViewGroup {
    private int countX;
    private int countY;
    private int cellWidth;
    private int cellHeight;
    private boolean[][] occupied;
    final PopupContainer mShortcutsAndWidgets;
    private BubbleTextView pressedOrFocusedIcon;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShortcutsAndWidgets = new PopupContainer(context);
        addView(mShortcutsAndWidgets);
        setGridSize(4, 4);
    }

    public void setGridSize(int x, int y) {
        countX = x;
        countY = y;
        occupied = new boolean[countX][countY];
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            markCellsForView(mShortcutsAndWidgets.getChildAt(i), true);
        }
        requestLayout();
    }

    public int getCountX() {
        return countX;
    }

    public int getCountY() {
        return countY;
    }

    public PopupContainer getShortcutsAndWidgets() {
        return mShortcutsAndWidgets;
    }

    /** Adds an item view at its cells; false when they lie outside the grid. */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams lp, boolean markCells) {
        if (lp.cellX < 0 || lp.cellY < 0 || lp.cellX + lp.cellHSpan > countX || lp.cellY + lp.cellVSpan > countY) {
            return false;
        }
        child.setId(childId);
        mShortcutsAndWidgets.addView(child, index, lp);
        if (markCells) {
            markCellsForView(child, true);
        }
        return true;
    }

    @Override
    public void removeView(View view) {
        markCellsForView(view, false);
        mShortcutsAndWidgets.removeView(view);
    }

    public void removeAllViewsInLayout() {
        occupied = new boolean[countX][countY];
        mShortcutsAndWidgets.removeAllViews();
    }

    public View getChildAt(int x, int y) {
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            View child = mShortcutsAndWidgets.getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.cellX <= x && x < lp.cellX + lp.cellHSpan && lp.cellY <= y && y < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    void markCellsForView(View view, boolean value) {
        if (view == null || !(view.getLayoutParams() instanceof LayoutParams)) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        for (int x = lp.cellX; x < lp.cellX + lp.cellHSpan && x < countX; x++) {
            for (int y = lp.cellY; y < lp.cellY + lp.cellVSpan && y < countY; y++) {
                if (x >= 0 && y >= 0) {
                    occupied[x][y] = value;
                }
            }
        }
    }

    public boolean isOccupied(int x, int y) {
        return occupied[x][y];
    }

    /** Finds the first free area of spanX by spanY cells, row by row; false when there is none. */
    public boolean findCellForSpan(int[] cellXY, int spanX, int spanY) {
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                if (isAreaFree(x, y, spanX, spanY)) {
                    if (cellXY != null) {
                        cellXY[0] = x;
                        cellXY[1] = y;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public boolean getVacantCell(int[] vacant, int spanX, int spanY) {
        return findCellForSpan(vacant, spanX, spanY);
    }

    private boolean isAreaFree(int cellX, int cellY, int spanX, int spanY) {
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (occupied[x][y]) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setPressedOrFocusedIcon(BubbleTextView icon) {
        BubbleTextView old = pressedOrFocusedIcon;
        pressedOrFocusedIcon = icon;
        if (old != null || icon != null) {
            invalidate();
        }
    }

    int getCellWidth() {
        return cellWidth;
    }

    int getCellHeight() {
        return cellHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        cellWidth = countX == 0 ? 0 : contentWidth / countX;
        cellHeight = countY == 0 ? 0 : contentHeight / countY;
        mShortcutsAndWidgets.setCellDimensions(cellWidth, cellHeight, countX);
        mShortcutsAndWidgets.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mShortcutsAndWidgets.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    /**
     * Grid cell and span of a child. The pixel x, y, width and height are derived from them by
     * computeLayout.
     */
    public static class LayoutParams
            extends ViewGroup.MarginLayoutParams
    {
        @ViewDebug.ExportedProperty
        public int cellHSpan;
        @ViewDebug.ExportedProperty
        public int cellVSpan;
        public boolean canReorder;
        @ViewDebug.ExportedProperty
        public int cellX;
        @ViewDebug.ExportedProperty
        public int cellY;
        boolean dropped;
        public boolean lockedToCell;
        public boolean tmpCell;
        public int tmpCellX;
        public int tmpCellY;
        public boolean visibleOnGrid;
        @ViewDebug.ExportedProperty
        int x;
        @ViewDebug.ExportedProperty
        int y;

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan)
        {
            // -1 is MATCH_PARENT for both axes. computeLayout overwrites these.
            super(-1, -1);
            canReorder = true;
            lockedToCell = false;
            visibleOnGrid = true;
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }

        public LayoutParams(Context context, AttributeSet attributeSet)
        {
            super(context, attributeSet);
            canReorder = true;
            lockedToCell = false;
            visibleOnGrid = true;
            cellHSpan = 1;
            cellVSpan = 1;
        }

        public LayoutParams(ViewGroup.LayoutParams layoutParams)
        {
            super(layoutParams);
            canReorder = true;
            lockedToCell = false;
            visibleOnGrid = true;
            cellHSpan = 1;
            cellVSpan = 1;
        }

        /**
         * Does nothing when canReorder is false, leaving the previous pixel values. For example, span
         * 2, cellWidth 80, gap 10 and no margins give width 170, and cell 1 gives x 90.
         */
        public final void computeLayout(int cellWidth, int cellHeight, int widthGap, int heightGap, boolean isRtl, int countX)
        {
            if (canReorder)
            {
                int hSpan = cellHSpan;
                int vSpan = cellVSpan;
                int localTmpCellX;
                int localTmpCellY;

                // A temporary cell, used while items are rearranged, takes precedence over the stored
                // one.
                if (tmpCell)
                {
                    localTmpCellX = tmpCellX;
                }
                else
                {
                    localTmpCellX = cellX;
                }
                if (tmpCell)
                {
                    localTmpCellY = tmpCellY;
                }
                else
                {
                    localTmpCellY = cellY;
                }
                if (isRtl)
                {
                    // Mirrors the column. For example, countX 4, cell 0 and span 2 give 2.
                    localTmpCellX = countX - localTmpCellX - cellHSpan;
                }
                width = hSpan * cellWidth + ((hSpan - 1) * widthGap) - leftMargin - rightMargin;
                this.height = vSpan * cellHeight + ((vSpan - 1) * heightGap) - topMargin - bottomMargin;

                x = leftMargin + ((cellWidth + widthGap) * localTmpCellX);
                y = topMargin + ((cellHeight + heightGap) * localTmpCellY);
            }
        }

        public int getHeight()
        {
            return this.height;
        }

        public int getWidth()
        {
            return this.width;
        }

        public int getX()
        {
            return this.x;
        }

        public int getY()
        {
            return this.y;
        }

        public void setHeight(int i)
        {
            this.height = i;
        }

        public void setWidth(int i)
        {
            this.width = i;
        }

        public void setX(int i)
        {
            this.x = i;
        }

        public void setY(int i)
        {
            this.y = i;
        }

        @Override
        public String toString()
        {
            return "(" + cellX + ", " + cellY + ")";
        }
    }
}
