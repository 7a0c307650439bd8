/*
 * Keeps an occupancy table (occupied) in step with the cell LayoutParams of the views in
 * mShortcutsAndWidgets. Adding, removing, resizing the grid and moving a child mark or unmark
 * cells, and the searches findCellForSpan, findNearestArea and createArea read the table.
 * onMeasure splits the padded area into cells, unless fixed sizes were set, and passes the sizes
 * to the container before measuring it. During a drag, visualizeDropLocation cycles four outline
 * slots with their own animators, onDraw paints the rings, the highlight and the outlines, and
 * revertTempState and onDragExit take them back. animateChildToPosition changes a child's cell and
 * animates it from its old pixel position to the new one.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * One page of the desktop, or the dock: a grid of cells whose item views live in a
 * PopupContainer child. Each view covers the cells of its LayoutParams, which are marked as
 * occupied.
 */
public class CellLayout extends ViewGroup {
    /**
     * Columns; occupied is indexed [x][y] and sized by countX and countY.
     */
    private int countX;
    private int countY;
    private int cellWidth;
    private int cellHeight;
    /**
     * True where some child's span covers the cell. It changes only through the methods here, so a
     * view added with markCells false leaves its cells free.
     */
    private boolean[][] occupied;
    /**
     * The only direct child. Item views live in it, and onLayout gives it the area inside the
     * padding.
     */
    final PopupContainer mShortcutsAndWidgets;
    private BubbleTextView pressedOrFocusedIcon;
    /** The highlight of the page under a drag, 0 to 1. */
    float mBackgroundAlpha;
    /**
     * The pixel rect of each outline slot, (-1, -1, -1, -1) until the slot is first used.
     */
    final Rect[] mDragOutlines = new Rect[4];
    /**
     * Alpha of each slot; onDraw skips a slot at 0 or with no bitmap.
     */
    final float[] mDragOutlineAlphas = new float[4];
    /**
     * Four slots used in turn, so earlier outlines can fade out while the newest fades in.
     */
    private final DragOutline[] dragOutlines = new DragOutline[4];
    /**
     * The slot that shows the latest outline.
     */
    private int dragOutlineCurrent;
    private final Paint outlinePaint = new Paint();
    /**
     * The last cell outlined; -1 means none, and revertTempState checks that.
     */
    private final int[] dragCell = {-1, -1};
    /**
     * At most one running move per child's params; a new move cancels the old one first.
     */
    final HashMap<LayoutParams, Animator> mReorderAnimators = new HashMap<>();

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The container is created and added before setGridSize, which walks its children.
        mShortcutsAndWidgets = new PopupContainer(context);
        addView(mShortcutsAndWidgets);
        // A 4 by 4 grid until setGridSize is called with other counts.
        setGridSize(4, 4);
        // A ViewGroup skips onDraw by default; the outlines, highlight and rings need it.
        setWillNotDraw(false);
        for (int i = 0; i < dragOutlines.length; i++) {
            final DragOutline outline = new DragOutline();
            mDragOutlines[i] = new Rect(-1, -1, -1, -1);
            // Each slot's animator gets listeners tied to this layout and to its slot index i.
            outline.animator.addUpdateListener(new DragOutlineUpdater(this, outline, i));
            outline.animator.addListener(new ClearOutlineListener(this, outline));
            dragOutlines[i] = outline;
        }
    }

    public void setGridSize(int x, int y) {
        countX = x;
        countY = y;
        // The table starts all free and every child is marked again. Cells outside the new bounds
        // are skipped, so after a shrink from 5 to 4 columns a child at cellX 4 marks nothing.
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
        // The whole span must fit: with countX 4, cellX 3 and span 2, 3 + 2 = 5 > 4, so the view
        // is refused.
        if (lp.cellX < 0 || lp.cellY < 0 || lp.cellX + lp.cellHSpan > countX || lp.cellY + lp.cellVSpan > countY) {
            return false;
        }
        child.setId(childId);
        mShortcutsAndWidgets.addView(child, index, lp);
        // With markCells false the cells stay free, and the searches may put another item there.
        if (markCells) {
            markCellsForView(child, true);
        }
        return true;
    }

    @Override
    public void removeView(View view) {
        // Unmarked from the view's params before removal, while they are still readable.
        markCellsForView(view, false);
        mShortcutsAndWidgets.removeView(view);
    }

    public void removeAllViewsInLayout() {
        // A fresh table, so no cell stays marked once the children are gone.
        occupied = new boolean[countX][countY];
        mShortcutsAndWidgets.removeAllViews();
    }

    public View getChildAt(int x, int y) {
        // A linear scan that returns the first child whose span covers the cell, or null for an
        // empty cell.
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
        // Views without this class's LayoutParams are ignored.
        if (view == null || !(view.getLayoutParams() instanceof LayoutParams)) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        // Clipped to the grid, and negative cells are skipped, so a span that pokes out of the
        // grid never indexes past the array.
        for (int x = lp.cellX; x < lp.cellX + lp.cellHSpan && x < countX; x++) {
            for (int y = lp.cellY; y < lp.cellY + lp.cellVSpan && y < countY; y++) {
                if (x >= 0 && y >= 0) {
                    occupied[x][y] = value;
                }
            }
        }
    }

    public boolean isOccupied(int x, int y) {
        // x and y must lie inside the grid; the array access throws otherwise.
        return occupied[x][y];
    }

    /** Finds the first free area of spanX by spanY cells, row by row; false when there is none. */
    public boolean findCellForSpan(int[] cellXY, int spanX, int spanY) {
        // Row by row from the top-left, and the first fit wins: in a 4 by 4 grid with only (0, 0)
        // taken, a 2 by 1 span lands at (1, 0). A span larger than the grid skips the loops and
        // gives false.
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

    /**
     * Callers keep the area inside the grid; this method does not check bounds.
     */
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
        // Redraws only when there was or now is an icon.
        if (old != null || icon != null) {
            invalidate();
        }
    }

    /** The top-left pixel of a cell, relative to this layout. */
    void cellToPoint(int cellX, int cellY, int[] result) {
        // Cells sit side by side with no gaps: padding 10, cellWidth 80 and cellX 2 give 170.
        result[0] = getPaddingLeft() + cellX * cellWidth;
        result[1] = getPaddingTop() + cellY * cellHeight;
    }

    /**
     * The cell of the area of spanX by spanY cells whose middle is nearest the pixel, occupied
     * or not.
     */
    int[] findNearestArea(int pixelX, int pixelY, int spanX, int spanY, int[] result) {
        return findNearestArea(pixelX, pixelY, spanX, spanY, null, false, result);
    }

    /** The same, among the free areas only (the ignored view's cells count as free); -1 when none. */
    int[] findNearestVacantArea(int pixelX, int pixelY, int spanX, int spanY, View ignoreView, int[] result) {
        return findNearestArea(pixelX, pixelY, spanX, spanY, ignoreView, true, result);
    }

    private int[] findNearestArea(int pixelX, int pixelY, int spanX, int spanY, View ignoreView,
                                  boolean vacantOnly, int[] result) {
        // The ignored view's cells are freed for the search and marked again afterwards, so a
        // dragged item can come back to where it started.
        if (ignoreView != null) {
            markCellsForView(ignoreView, false);
        }
        // Fills the caller's array when one is given; (-1, -1) stays when nothing qualifies.
        int[] best = result != null ? result : new int[2];
        best[0] = -1;
        best[1] = -1;
        double bestDistance = Double.MAX_VALUE;
        int[] point = new int[2];
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                if (vacantOnly && !isAreaFree(x, y, spanX, spanY)) {
                    continue;
                }
                cellToPoint(x, y, point);
                // Distance from the area's centre to the pixel. With cells of 80 by 100 px, no
                // padding, a 1 by 1 span and the pixel (130, 40), cell (1, 0) has centre (120, 50)
                // and distance about 14.1.
                double distance = Math.hypot(point[0] + spanX * cellWidth / 2.0 - pixelX,
                        point[1] + spanY * cellHeight / 2.0 - pixelY);
                // A strict < keeps the first of equal distances, which is the top-most, then
                // left-most, area.
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best[0] = x;
                    best[1] = y;
                }
            }
        }
        if (ignoreView != null) {
            markCellsForView(ignoreView, true);
        }
        return best;
    }

    /**
     * The area where a drop at the pixel would go: the nearest free area of the span, where the
     * dragged view's own cells count as free. mode 0 only looks; a result of -1 means no room.
     */
    int[] createArea(int pixelX, int pixelY, int minSpanX, int minSpanY, int spanX, int spanY, View dragView,
                     int[] result, int[] resultSpan, int mode) {
        result = findNearestVacantArea(pixelX, pixelY, spanX, spanY, dragView, result);
        // When the full span has no room, the search is repeated with the minimum span, if that is
        // smaller.
        if (result[0] < 0 && (minSpanX < spanX || minSpanY < spanY)) {
            result = findNearestVacantArea(pixelX, pixelY, minSpanX, minSpanY, dragView, result);
            spanX = minSpanX;
            spanY = minSpanY;
        }
        if (resultSpan != null) {
            // The span actually used, or -1 in both entries when no area was found.
            resultSpan[0] = result[0] < 0 ? -1 : spanX;
            resultSpan[1] = result[0] < 0 ? -1 : spanY;
        }
        return result;
    }

    /** Takes back what a drag over this layout showed. */
    void revertTempState() {
        if (dragCell[0] != -1) {
            // The current slot's animator runs back, which fades the outline that is showing.
            dragOutlines[dragOutlineCurrent].animator.reverse();
            dragCell[0] = dragCell[1] = -1;
        }
    }

    /** Shows the outline of the dragged item over the cells a drop would take. */
    void visualizeDropLocation(View v, Bitmap dragOutline, int originX, int originY, int cellX, int cellY,
                               int spanX, int spanY, boolean resize, Point dragOffset, Rect dragRegion) {
        // Skips a missing bitmap or cell, and the same cell again unless resizing, so hovering
        // does not restart the animations.
        if (dragOutline == null || cellX < 0 || (cellX == dragCell[0] && cellY == dragCell[1] && !resize)) {
            return;
        }
        dragCell[0] = cellX;
        dragCell[1] = cellY;
        // The old slot runs back before the next slot takes the new outline; the index wraps, so
        // slot 3 is followed by slot 0.
        dragOutlines[dragOutlineCurrent].animator.reverse();
        dragOutlineCurrent = (dragOutlineCurrent + 1) % dragOutlines.length;
        int[] point = new int[2];
        cellToPoint(cellX, cellY, point);
        // The outline is centred in its area: a span of 1, cellWidth 80 and an outline 60 px wide
        // give an offset of 10.
        int left = point[0] + (spanX * cellWidth - dragOutline.getWidth()) / 2;
        int top = point[1] + (spanY * cellHeight - dragOutline.getHeight()) / 2;
        mDragOutlines[dragOutlineCurrent].set(left, top, left + dragOutline.getWidth(), top + dragOutline.getHeight());
        dragOutlines[dragOutlineCurrent].setOutline(dragOutline);
        dragOutlines[dragOutlineCurrent].animator.start();
    }

    void onDragEnter() {
        // The highlight is full at once.
        mBackgroundAlpha = 1f;
        invalidate();
    }

    void onDragExit() {
        // The outline is taken back before the fade of the highlight is posted.
        revertTempState();
        post(new BackgroundFadeRunnable(this, -0.1f, 0f));
    }

    /** Moves a child to another cell, animated; false when the cell is taken. */
    boolean animateChildToPosition(final View child, int cellX, int cellY, int duration, int delay,
                                   boolean permanent, boolean adjustOccupied) {
        // Refuses a null child, a view that is not in the container, and a target cell (cellX,
        // cellY) held by another child.
        if (child == null || child.getParent() != mShortcutsAndWidgets || (occupied[cellX][cellY] && getChildAt(cellX, cellY) != child)) {
            return false;
        }
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // The running move of the same child is cancelled, so two animators don't drive one view.
        Animator old = mReorderAnimators.remove(lp);
        if (old != null) {
            old.cancel();
        }
        // The old pixel position is kept as the start of the animation.
        int oldX = lp.x;
        int oldY = lp.y;
        // With adjustOccupied false the table is left as it was.
        if (adjustOccupied) {
            markCellsForView(child, false);
        }
        lp.cellX = cellX;
        lp.cellY = cellY;
        if (adjustOccupied) {
            markCellsForView(child, true);
        }
        // No gaps; columns are mirrored only when invertIfRtl is set and the layout runs right to
        // left.
        lp.computeLayout(cellWidth, cellHeight, 0, 0, invertIfRtl && getLayoutDirection() == LAYOUT_DIRECTION_RTL, countX);
        // computeLayout does nothing while canReorder is false, so later layouts can't overwrite
        // the x and y that the animation drives.
        lp.canReorder = false;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        mReorderAnimators.put(lp, animator);
        animator.addUpdateListener(new CellMoveUpdater(this, lp, oldX, lp.x, oldY, lp.y, child));
        animator.addListener(new ReorderEndListener(this, lp, child));
        animator.setStartDelay(delay);
        animator.start();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rings first, then the highlight, then the outlines, so the outlines are drawn on top.
        drawFolderAcceptRings(canvas);
        if (mBackgroundAlpha > 0f) {
            // At most 48 of 255 white: a highlight of 0.5 gives alpha 24.
            canvas.drawColor(Color.argb((int) (mBackgroundAlpha * 48), 255, 255, 255));
        }
        for (int i = 0; i < mDragOutlines.length; i++) {
            Bitmap b = dragOutlines[i].getOutline();
            if (mDragOutlineAlphas[i] > 0 && b != null) {
                outlinePaint.setAlpha((int) (mDragOutlineAlphas[i] * 255));
                canvas.drawBitmap(b, null, mDragOutlines[i], outlinePaint);
            }
        }
    }

    public void enableHardwareLayer(boolean hasLayer) {
        // The layer goes on the container, where the item views are drawn.
        mShortcutsAndWidgets.setLayerType(hasLayer ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    @Override
    public void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        mShortcutsAndWidgets.setChildrenDrawnWithCacheEnabled(enabled);
    }

    @Override
    protected void setChildrenDrawingCacheEnabled(boolean enabled) {
        mShortcutsAndWidgets.setChildrenDrawingCacheEnabled(enabled);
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
        // Fixed sizes win; otherwise integer division, so 1040 px of content over 5 columns gives
        // cells of 208 px, and a leftover pixel stays unused. A count of 0 gives 0 and avoids
        // dividing by zero.
        cellWidth = fixedCellWidth > 0 ? fixedCellWidth : countX == 0 ? 0 : contentWidth / countX;
        cellHeight = fixedCellHeight > 0 ? fixedCellHeight : countY == 0 ? 0 : contentHeight / countY;
        // The container gets the cell sizes before it is measured, so it can size the children
        // from them.
        mShortcutsAndWidgets.setCellDimensions(cellWidth, cellHeight, countX);
        mShortcutsAndWidgets.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container fills the padded area, in coordinates relative to this layout.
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
        /**
         * Pixel position inside the container, set by computeLayout and by a move's animation.
         */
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

        /**
         * Params from XML are 1 by 1 at cell (0, 0).
         */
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
                // The mirrored column is only used for the pixel x; cellX itself is left as it is.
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
            // Shows only the cell, not the span or the pixel values.
            return "(" + cellX + ", " + cellY + ")";
        }
    }

    // Folders: fixed cell sizes for a folder's grid, and the rings shown under a folder icon that
    // takes a drop.

    private int fixedCellWidth;
    /**
     * A fixed size of 0 means onMeasure derives the cell size from the layout's own size.
     */
    private int fixedCellHeight;
    /**
     * When true, moved children mirror their columns in right-to-left layouts.
     */
    private boolean invertIfRtl;
    /** The dock's screen id. */
    long mHotseatScreenId = -1;
    private boolean itemPlacementDirty;
    /**
     * Rings drawn by onDraw, with no duplicates; each is placed at its offsetX and offsetY cell.
     */
    private final java.util.ArrayList<FolderRingAnimator> folderAcceptRings = new java.util.ArrayList<>();

    /** Cells of this size whatever the layout's own size (a folder's grid). */
    public void setCellDimensions(int width, int height) {
        // Sets the current and the fixed values, so the size holds before the next measure and
        // after it.
        fixedCellWidth = cellWidth = width;
        fixedCellHeight = cellHeight = height;
        requestLayout();
    }

    public void setInvertIfRtl(boolean invert) {
        invertIfRtl = invert;
    }

    public int getDesiredWidth() {
        // Padding plus whole cells: 4 columns of 80 px with 20 px of padding give 340.
        return getPaddingLeft() + getPaddingRight() + countX * cellWidth;
    }

    public int getDesiredHeight() {
        return getPaddingTop() + getPaddingBottom() + countY * cellHeight;
    }

    /** The height of at most as many rows as the desktop has; more rows scroll. */
    public int getDesiredHeightOther() {
        int rows = (int) LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile().numRows;
        // Capped at the desktop's row count: 6 rows with numRows 4 give the height of 4 rows.
        return getPaddingTop() + getPaddingBottom() + Math.min(countY, rows) * cellHeight;
    }

    public void setFixedSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Changes only existing params, and nothing happens when there are none; the sizes apply
        // at the next layout.
        if (lp != null) {
            lp.width = width;
            lp.height = height;
        }
    }

    void setItemPlacementDirty(boolean dirty) {
        itemPlacementDirty = dirty;
        requestLayout();
    }

    void clearDragOutlines() {
        revertTempState();
    }

    void showFolderAccept(FolderRingAnimator ring) {
        // A ring that is already shown is not added twice, so it is drawn once.
        if (!folderAcceptRings.contains(ring)) {
            folderAcceptRings.add(ring);
        }
        invalidate();
    }

    void hideFolderAccept(FolderRingAnimator ring) {
        folderAcceptRings.remove(ring);
        invalidate();
    }

    /** Each ring is centred on the preview of the icon at its cell, scaleX by scaleY pixels. */
    private void drawFolderAcceptRings(Canvas canvas) {
        Drawable ring = FolderRingAnimator.ringDrawable;
        // Nothing is drawn until the shared ring drawable is set.
        if (ring == null) {
            return;
        }
        int[] point = new int[2];
        for (FolderRingAnimator fra : folderAcceptRings) {
            cellToPoint(fra.offsetX, fra.offsetY, point);
            int centerX = point[0] + cellWidth / 2;
            // The ring is centred across the cell and, vertically, half a ring size below the
            // preview padding: padding 8 and ring size 60 give 38 px below the cell's top.
            int centerY = point[1] + FolderRingAnimator.previewPadding + FolderRingAnimator.ringSize / 2;
            ring.setBounds((int) (centerX - fra.scaleX / 2), (int) (centerY - fra.scaleY / 2),
                    (int) (centerX + fra.scaleX / 2), (int) (centerY + fra.scaleY / 2));
            ring.draw(canvas);
        }
    }

    /** A system widget from the edit panel takes the span its provider asks for. */
    void calculateSpans(ItemInfo info) {
        // Other items keep the spans they have.
        if (info instanceof AppWidgetItemInfo) {
            int[] span = Launcher.getSpanForWidget((Launcher) getContext(), ((AppWidgetItemInfo) info).providerInfo);
            info.spanX = span[0];
            info.spanY = span[1];
        }
    }
}
