/*
 * Extends PagedView with item dragging and lazy page filling. A long click on an item starts a
 * drag only while the pages are still and only once per touch, since the drag flag clears on each
 * ACTION_DOWN. invalidatePageData rebuilds the pages, marks every page dirty in mDirtyPageContent
 * and fills only the neighbours of the current page, and each snap fills the dirty neighbours of
 * its target. Drawing skips pages off the screen, a scroll past either end becomes an overscroll
 * of at most a quarter page, and each settled page is announced for accessibility.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvemex.s10plus.launcher.R;

import java.util.ArrayList;

/**
 * A paged view whose items start a drag on a long press. Pages are filled lazily: after the pages
 * are rebuilt only those around the current page are filled, the others when the view moves near
 * them.
 */
public abstract class PagedViewWithDraggableItems extends PagedView
        implements View.OnLongClickListener, View.OnTouchListener, ViewGroup.OnHierarchyChangeListener {
    /** While set, a downward swipe at the top of a drawer page closes the drawer. */
    public static boolean sSwipeDownEnabled;

    protected int mCellCountX;
    protected int mCellCountY;
    protected int mPageLayoutPaddingLeft;
    protected int mPageLayoutPaddingTop;
    protected int mPageLayoutPaddingRight;
    protected int mPageLayoutPaddingBottom;
    /**
     * Scratch array reused on every dispatchDraw: [0] is the first visible page, [1] the last.
     */
    protected int[] mTempVisiblePagesRange = new int[2];
    /** One entry per page: true while the page still has to be filled. */
    protected ArrayList<Boolean> mDirtyPageContent;
    /** Pages beside the middle of the screen fade with their distance from it. */
    protected boolean mFadeInAdjacentScreens;
    protected boolean mCenterPagesVertically;
    /**
     * Lasts one frame: the next dispatchDraw draws every page, then clears it.
     */
    protected boolean mForceDrawAllChildrenNextFrame;
    private boolean isDragging;
    private LayoutTransition savedTransition;

    public PagedViewWithDraggableItems(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedViewWithDraggableItems(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        mDirtyPageContent = new ArrayList<>();
        // Pages are centred vertically unless a subclass clears this.
        mCenterPagesVertically = true;
    }

    /** Starts the drag of an item; false when one is already under way. */
    protected boolean beginDragging(View v) {
        // The first call in a touch returns true; later ones return false until the next
        // ACTION_DOWN clears the flag.
        boolean wasDragging = isDragging;
        isDragging = true;
        return !wasDragging;
    }

    /** No drag starts while the pages move. */
    @Override
    public boolean onLongClick(View v) {
        return !isPageMoving() && beginDragging(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Never consumes, so touches go on to the item's own handling.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each new touch allows a new drag.
            isDragging = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    protected int indexToPage(int index) {
        // Identity here; a subclass may map a page index to another child index, and getPageAt
        // follows that mapping.
        return index;
    }

    @Override
    public View getPageAt(int index) {
        return getChildAt(indexToPage(index));
    }

    protected int getAssociatedLowerPageBound(int page) {
        // A page's neighbours: page 3 of 6 gives 2 to 4, page 0 gives 0 to 1, page 5 gives 4 to 5.
        return Math.max(0, page - 1);
    }

    protected int getAssociatedUpperPageBound(int page) {
        return Math.min(page + 1, getChildCount() - 1);
    }

    /** "Page 2 of 5", for accessibility. */
    protected String getCurrentPageDescription() {
        // Uses getNextPage, so during a snap it names the target: on the way to index 2 of five
        // pages it reads page 3 of 5.
        return getContext().getString(R.string.default_scroll_format, getNextPage() + 1, getChildCount());
    }

    @Override
    public void invalidatePageData() {
        // Keeps the current page and fills only its neighbours.
        invalidatePageData(mCurrentPage, false);
    }

    /**
     * Builds the pages again and fills those around the given page; with immediateAndOnly only
     * that page, at once.
     */
    protected void invalidatePageData(int currentPage, boolean immediateAndOnly) {
        if (!isDataReady()) {
            return;
        }
        syncPages();
        // Every page starts dirty; after syncPages the list has one entry per page.
        mDirtyPageContent.clear();
        for (int i = 0; i < getPageCount(); i++) {
            mDirtyPageContent.add(true);
        }
        mCurrentPage = Math.max(0, Math.min(currentPage, getPageCount() - 1));
        // The snap target is dropped and the scroll jumps to the page, so a snap still running no
        // longer changes mCurrentPage when it ends.
        mNextPage = -1;
        scrollTo(mCurrentPage * getWidth(), 0);
        // Pages away from the current one stay dirty until a snap comes near them.
        loadAssociatedPages(mCurrentPage, immediateAndOnly);
        requestLayout();
    }

    private void loadAssociatedPages(int page, boolean immediateAndOnly) {
        // Capped by the list size as well, so a child with no entry in mDirtyPageContent is never
        // looked up.
        int upper = Math.min(getAssociatedUpperPageBound(page), mDirtyPageContent.size() - 1);
        for (int i = getAssociatedLowerPageBound(page); i <= upper; i++) {
            // A page is filled once and then marked clean; with immediateAndOnly its neighbours
            // are skipped and stay dirty.
            if (mDirtyPageContent.get(i) && (!immediateAndOnly || i == page)) {
                mDirtyPageContent.set(i, false);
                syncPageItems(i, immediateAndOnly);
            }
        }
    }

    @Override
    protected void snapToPage(int whichPage, int delta, int duration) {
        super.snapToPage(whichPage, delta, duration);
        // The target's dirty neighbours are filled as the snap starts, with immediate false.
        loadAssociatedPages(whichPage, false);
    }

    /** The lowest and highest index of the pages that show on the screen. */
    protected void getVisiblePages(int[] range) {
        int count = getChildCount();
        int width = Math.max(1, getWidth());
        // The left edge gives the first page and the last pixel column the last: width 1080 at
        // scrollX 1620 gives 1 and 2, at 2160 both are 2.
        int first = Math.max(0, Math.min(count - 1, getScrollX() / width));
        int last = Math.max(0, Math.min(count - 1, (getScrollX() + width - 1) / width));
        range[0] = Math.min(first, last);
        range[1] = Math.max(first, last);
    }

    protected boolean shouldDrawChild(View child) {
        // Hidden or fully transparent pages are not drawn; the fade of adjacent pages can bring
        // alpha to 0.
        return child.getVisibility() == VISIBLE && child.getAlpha() > 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        getVisiblePages(mTempVisiblePagesRange);
        long drawingTime = getDrawingTime();
        for (int i = 0; i < getChildCount(); i++) {
            View page = getPageAt(i);
            // The range comes from the scroll position, while the view drawn comes from getPageAt
            // and so from indexToPage.
            if (mForceDrawAllChildrenNextFrame
                    || (i >= mTempVisiblePagesRange[0] && i <= mTempVisiblePagesRange[1] && shouldDrawChild(page))) {
                drawChild(canvas, page, drawingTime);
            }
        }
        mForceDrawAllChildrenNextFrame = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mCenterPagesVertically) {
            // A page shorter than the space is moved down by half the difference: 1000 px of space
            // and an 800 px page move it 100 px.
            int height = b - t - getPaddingTop() - getPaddingBottom();
            for (int i = 0; i < getChildCount(); i++) {
                View page = getChildAt(i);
                page.offsetTopAndBottom((height - page.getMeasuredHeight()) / 2);
            }
        }
    }

    @Override
    protected void onPageEndMoving() {
        super.onPageEndMoving();
        // Every settle is announced, setCurrentPage jumps included.
        announceForAccessibility(getCurrentPageDescription());
    }

    private int getMaxScrollX() {
        // The scroll x of the last page's left edge; 0 with one page or none.
        return Math.max(0, (getChildCount() - 1) * getWidth());
    }

    /** A scroll past the first or last page is an overscroll by the distance past it. */
    @Override
    public void scrollTo(int x, int y) {
        // Every scroll passes through here, each snap frame and each finger move included.
        if (x < 0) {
            overScroll(x);
        } else if (x > getMaxScrollX()) {
            overScroll(x - getMaxScrollX());
        } else {
            super.scrollTo(x, y);
        }
    }

    protected void overScroll(float amount) {
        acceleratedOverScroll(amount);
    }

    /** Moves past the edge by the amount, at most a quarter of a page. */
    protected void acceleratedOverScroll(float amount) {
        float limit = getWidth() / 4f;
        int over = Math.round(Math.max(-limit, Math.min(limit, amount)));
        // Anchors at the near end and adds the clamped overshoot: width 1080 and x = -400 give a
        // limit of 270, so the scroll stops at -270. The superclass scrollTo is called, so the
        // override above is not re-entered.
        super.scrollTo((amount < 0 ? 0 : getMaxScrollX()) + over, getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Passes the scroll x of the screen's middle.
        screenScrolled(l + getWidth() / 2);
    }

    protected void screenScrolled(int screenCenter) {
        if (!mFadeInAdjacentScreens) {
            return;
        }
        int width = Math.max(1, getWidth());
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            // Distance in pages between the page's middle and the screen's: with width 1000, page
            // 1's middle at 1500 and the centre at 1800, the offset is 0.3 and the alpha 0.7; a
            // page or more away is invisible.
            float offset = Math.abs(i * width + width / 2f - screenCenter) / width;
            page.setAlpha(1f - Math.min(1f, offset));
        }
    }

    /** Pages added or removed while these are off appear and go at once. */
    protected void disablePagedViewAnimations() {
        // Calls should alternate with enablePagedViewAnimations, since a second call in a row
        // saves the null set here over the saved transition.
        savedTransition = getLayoutTransition();
        setLayoutTransition(null);
    }

    protected void enablePagedViewAnimations() {
        setLayoutTransition(savedTransition);
    }

    /** The page indicator beside this view, if its parent has one. */
    protected ViewGroup getPageIndicator() {
        // Looks up page_indicator among the parent's views; null when the parent is not a View or
        // the view found is not a ViewGroup.
        View indicator = getParent() instanceof View ? ((View) getParent()).findViewById(R.id.page_indicator) : null;
        return indicator instanceof ViewGroup ? (ViewGroup) indicator : null;
    }

    @Override
    public boolean isLayoutRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }
}
