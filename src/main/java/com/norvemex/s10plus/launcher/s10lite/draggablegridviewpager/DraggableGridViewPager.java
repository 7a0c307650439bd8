/*
 * Lays out every adapter view as a child, with pages side by side horizontally and colCount by
 * rowCount cells per page from the launcher's grid settings. It moves between pages by scrolling
 * the group itself with a Scroller. onTouchEvent handles one gesture at a time: a down over a cell
 * arms a long-press timer, moving past the touch slop turns the gesture into a page swipe, and the
 * timer's runnable can turn it into a drag. A drop rebuilds the cells from the adapter and then
 * reports the from and to positions to the ItemMoveListener.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

/**
 * Pages of a grid of the adapter's views, the desktop's rows and columns to a page. Swipe to
 * change page; long-press a cell and drag it to another place (near the left or right edge to
 * reach another page); the drop reports the move.
 */
public class DraggableGridViewPager extends ViewGroup {
    private static final int PAGE_SCROLL_MS = 300;

    /** True while a finger rests on a cell and may still become a long press. */
    boolean active;
    private ListAdapter adapter;
    private final DataSetObserver dataSetObserver = new PagerDataSetObserver(this);
    private PageSelectListener pageSelectListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    private ItemMoveListener itemMoveListener;
    private final Scroller scroller;
    /**
     * Posted after the long-press timeout on a down over a cell, and removed by cancelLongPress
     * when the finger moves, lifts or is cancelled.
     */
    private final Runnable longPressRunnable = new PagerLayoutRunnable(this);
    /**
     * setCurrentPage removes any earlier post before posting again, so only the last page change
     * ends the scroll.
     */
    private final Runnable scrollEndRunnable = new PagerPostRunnable(this);
    private final int touchSlop;
    private final int colCount;
    private final int rowCount;
    private int currentPage;
    /**
     * touchIndex is the cell under the last down, dragIndex the cell being dragged and dropIndex
     * the last valid cell it passed over; -1 means none.
     */
    private int touchIndex = -1;
    private int dragIndex = -1;
    private int dropIndex = -1;
    private boolean dragging;
    private boolean scrolling;
    private float downX;
    private float downY;

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new EaseOutQuintInterpolator());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // At least one row and one column are used, so layout and hit testing never divide by
        // zero.
        colCount = Math.max(1, LauncherSettings.getGridColumns(context));
        rowCount = Math.max(1, LauncherSettings.getGridRows(context));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The observer moves from the old adapter to the new one, so only the current adapter
            // rebuilds the cells; the new adapter must not be null.
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);
        dataSetChanged();
    }

    public void setOnPageSelectListener(PageSelectListener listener) {
        this.pageSelectListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setOnItemMoveListener(ItemMoveListener listener) {
        this.itemMoveListener = listener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private int pageSize() {
        return colCount * rowCount;
    }

    private int pageCount() {
        // Ceiling division with at least one page: 21 cells at 4 by 5 give (21 + 19) / 20 = 2
        // pages, and 0 cells still give 1.
        return Math.max(1, (getChildCount() + pageSize() - 1) / pageSize());
    }

    /** Makes the cells again from the adapter. */
    void dataSetChanged() {
        // Every cell is dropped and made again with no recycled view, and the page is clamped if
        // the list shrank below it.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
        if (currentPage >= pageCount()) {
            setCurrentPage(pageCount() - 1);
        }
        requestLayout();
    }

    public void setCurrentPage(int page) {
        // The page is clamped to the existing pages, and the Scroller animates from wherever a
        // swipe left the scroll to that page's left edge.
        currentPage = Math.max(0, Math.min(page, pageCount() - 1));
        scroller.startScroll(getScrollX(), 0, currentPage * getWidth() - getScrollX(), 0, PAGE_SCROLL_MS);
        invalidate();
        removeCallbacks(scrollEndRunnable);
        // When the animation time is up, completeScroll snaps to the exact page edge and notifies
        // the page listener.
        postDelayed(scrollEndRunnable, PAGE_SCROLL_MS);
    }

    /** The page scroll has ended: the pager rests on the current page. */
    void completeScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(currentPage * getWidth(), 0);
        if (pageSelectListener != null) {
            pageSelectListener.onPageSelected(currentPage);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    /** The long press became a drag of the touched cell. */
    void startDrag() {
        dragging = true;
        dragIndex = touchIndex;
        dropIndex = touchIndex;
        View cell = getChildAt(dragIndex);
        // The enlarged cell is moved to the end of the child list so it draws over the others.
        cell.setScaleX(1.2f);
        cell.setScaleY(1.2f);
        cell.bringToFront();
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(null, cell, dragIndex, dragIndex);
        }
    }

    void performDragFeedback() {
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    /** The cell under a point of the content (scroll included); past the last cell gives -1. */
    private int positionAt(float x, float y) {
        int width = getWidth();
        int height = getHeight();
        // Points above, below or left of the content, or any point before the view has a size, hit
        // no cell.
        if (width == 0 || height == 0 || x < 0 || y < 0 || y >= height) {
            return -1;
        }
        int page = (int) (x / width);
        int col = (int) ((x - page * width) * colCount / width);
        int row = (int) (y * rowCount / height);
        // Example: with 4 columns and 5 rows in a 400 by 500 view, content point x 450, y 120 is
        // page 1, column 0, row 1, so the index is 20 + 4 + 0 = 24.
        int index = page * pageSize() + row * colCount + col;
        return index < getChildCount() ? index : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // The touch point is shifted by the scroll, because positions are in content
                // coordinates spanning all pages.
                touchIndex = positionAt(x + getScrollX(), y);
                active = touchIndex >= 0;
                if (active) {
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    View cell = getChildAt(dragIndex);
                    // The dragged cell follows the finger by translation only; its layout place
                    // stays its old position until the drop.
                    cell.setTranslationX(x - downX);
                    cell.setTranslationY(y - downY);
                    int target = positionAt(x + getScrollX(), y);
                    // Moving over empty space keeps the last valid target, so a drop there lands
                    // on the last cell passed.
                    if (target >= 0) {
                        dropIndex = target;
                    }
                    // The outer tenth on each side turns pages one at a time, because a new turn
                    // waits until the running scroll has finished.
                    int edge = getWidth() / 10;
                    if (scroller.isFinished() && x < edge && currentPage > 0) {
                        // downX shifts by a page width so the translation measured from it keeps
                        // the cell under the finger after the content moves by a page.
                        downX += getWidth();
                        setCurrentPage(currentPage - 1);
                    } else if (scroller.isFinished() && x > getWidth() - edge && currentPage < pageCount() - 1) {
                        downX -= getWidth();
                        setCurrentPage(currentPage + 1);
                    }
                } else if (scrolling || Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    // Once a move passes the slop on either axis, the gesture stays a swipe until
                    // the finger lifts, even if it comes back within the slop.
                    cancelLongPress();
                    scrolling = true;
                    int max = (pageCount() - 1) * getWidth();
                    // The content follows the finger from the current page's edge, clamped between
                    // the first and last pages.
                    scrollTo((int) Math.max(0, Math.min(max, currentPage * getWidth() - (x - downX))), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // active is read before cancelLongPress clears it; a swipe has already cleared it.
                boolean tap = active;
                cancelLongPress();
                if (dragging) {
                    endDrag();
                } else if (scrolling) {
                    scrolling = false;
                    float dx = x - downX;
                    // A swipe of more than a third of the width turns one page, with a leftward
                    // swipe going to the next page; shorter swipes spring back. Example: on a
                    // 600-wide view, dx -250 goes to the next page and dx -150 stays.
                    setCurrentPage(Math.abs(dx) > getWidth() / 3f ? currentPage + (dx < 0 ? 1 : -1) : currentPage);
                } else if (tap && event.getAction() == MotionEvent.ACTION_UP && itemClickListener != null) {
                    // A cancel ends the gesture without a click; as in startDrag, the parent is
                    // null and the id is the position.
                    itemClickListener.onItemClick(null, getChildAt(touchIndex), touchIndex, touchIndex);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        active = false;
        // With the runnable removed, a finger that moved or lifted can no longer start a drag once
        // the timeout passes.
        removeCallbacks(longPressRunnable);
    }

    private void endDrag() {
        dragging = false;
        int from = dragIndex;
        int to = dropIndex;
        dragIndex = -1;
        // dragging and dragIndex are cleared before the rebuild, so onLayout places the fresh
        // views by plain position, and the enlarged, translated cell is replaced.
        dataSetChanged();
        // A drop on the cell's own place reports nothing.
        if (to >= 0 && to != from && itemMoveListener != null) {
            itemMoveListener.onItemMoved(from, to);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every cell gets exactly a column's width and a row's height; any remainder of the
        // division is left empty.
        int cellWidth = MeasureSpec.makeMeasureSpec(width / colCount, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(height / rowCount, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidth, cellHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int cellWidth = width / colCount;
        int cellHeight = (b - t) / rowCount;
        for (int i = 0; i < getChildCount(); i++) {
            // bringToFront moves the dragged cell last, so each cell is placed by its adapter position.
            View cell = getChildAt(i);
            int index = i;
            // While dragging, the last child is the dragged cell, and the children from dragIndex
            // on have moved down one place, so i + 1 restores their position.
            if (dragging && i == getChildCount() - 1) {
                index = dragIndex;
            } else if (dragging && i >= dragIndex) {
                index = i + 1;
            }
            int page = index / pageSize();
            // Example: at 4 by 5, index 27 is page 1, column 3, row 1.
            int col = index % pageSize() % colCount;
            int row = index % pageSize() / colCount;
            int left = page * width + col * cellWidth;
            cell.layout(left, row * cellHeight, left + cellWidth, (row + 1) * cellHeight);
        }
        // Each layout puts the scroll back on the current page's edge, so after a resize that page
        // stays in view.
        scrollTo(currentPage * width, 0);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPage = currentPage;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Only the page number is restored; the scroll follows at the next layout.
        currentPage = saved.currentPage;
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        int currentPage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, byte unused) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // currentPage follows the superclass state, the order in which the Parcel constructor
            // reads it back.
            out.writeInt(currentPage);
        }
    }
}
