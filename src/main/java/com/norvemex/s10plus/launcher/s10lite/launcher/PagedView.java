/*
 * Lays its children side by side, each one page wide, and scrolls horizontally between them. Touch
 * events move the scroll with the finger; on release a fast fling picks the neighbouring page,
 * otherwise the page nearest the screen centre is chosen, and snapToPage animates the scroll there
 * with a ValueAnimator. mCurrentPage is the settled page and mNextPage the snap target, -1 while
 * none is under way; pageBeginMoving and pageEndMoving bracket each move and call the
 * onPageBeginMoving and onPageEndMoving hooks. Subclasses supply the pages through syncPages and
 * syncPageItems once setDataIsReady has been called.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row of full-size pages, one shown at a time; a horizontal swipe moves to the next or previous
 * page.
 */
public abstract class PagedView extends ViewGroup implements ViewGroup.OnHierarchyChangeListener {
    protected int mCurrentPage;
    /**
     * -1 means no snap is under way; it is set when a snap starts and cleared when that snap ends
     * or setCurrentPage runs.
     */
    protected int mNextPage = -1;
    /**
     * The one running snap; a new snap, setCurrentPage or a new touch stops it before anything
     * else happens.
     */
    private ValueAnimator snapAnimator;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float lastX;
    private float downY;
    private boolean dragging;
    /** A finger held still on empty space for the long-press timeout makes a long click. */
    private final Runnable longPress = this::performLongClick;

    public PagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnHierarchyChangeListener(this);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // A fling must reach four times the system minimum velocity, so a slow release settles on
        // the nearest page.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getNextPage() {
        // During a snap this is the target page, otherwise the settled one.
        return mNextPage != -1 ? mNextPage : mCurrentPage;
    }

    /** The page whose middle is nearest the middle of the screen, or -1 without pages. */
    public int getPageNearestToCenterOfScreen() {
        if (getChildCount() == 0) {
            return -1;
        }
        int width = Math.max(1, getWidth());
        // Scroll x plus half a width, divided by the width: with width 1080 and scrollX 1700,
        // (1700 + 540) / 1080 = 2, then clamped to the child range. The width is at least 1, so an
        // unmeasured view does not divide by zero.
        return Math.max(0, Math.min(getChildCount() - 1, (getScrollX() + width / 2) / width));
    }

    public void setCurrentPage(int page) {
        if (snapAnimator != null) {
            snapAnimator.cancel();
        }
        // With no children min gives -1, which max raises to 0.
        mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        mNextPage = -1;
        scrollTo(mCurrentPage * getWidth(), 0);
        // The jump ends any move at once, so the end hook runs here even when no begin hook ran
        // for it.
        pageEndMoving();
    }

    public void snapToPage(final int page) {
        final int target = Math.max(0, Math.min(page, getChildCount() - 1));
        // The distance from the current scroll to the target page's left edge, negative when the
        // target lies to the left.
        int delta = target * getWidth() - getScrollX();
        // Duration grows with distance, 150 ms plus one ms per pixel and capped at 600: 300 px
        // takes 450 ms, 1080 px takes 600.
        snapToPage(target, delta, Math.min(600, Math.abs(delta) + 150));
    }

    /** Scrolls by delta pixels to the page in duration ms. */
    protected void snapToPage(final int whichPage, int delta, int duration) {
        if (snapAnimator != null) {
            snapAnimator.cancel();
        }
        // Set before the animator starts, so getNextPage reports the target for the whole
        // animation.
        mNextPage = whichPage;
        pageBeginMoving();
        snapAnimator = ValueAnimator.ofInt(getScrollX(), getScrollX() + delta);
        snapAnimator.setDuration(duration);
        // Each frame goes through scrollTo, so a subclass override of scrollTo sees every step.
        snapAnimator.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
        snapAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Settles only while mNextPage still names this snap's target; a page rebuild that
                // reset mNextPage to -1 keeps this end from changing mCurrentPage.
                if (mNextPage == whichPage) {
                    mCurrentPage = whichPage;
                    mNextPage = -1;
                    pageEndMoving();
                }
            }
        });
        snapAnimator.start();
    }

    private boolean pageMoving;

    /** True from the start of a swipe or snap until the page settles. */
    protected boolean isPageMoving() {
        return pageMoving;
    }

    private void pageBeginMoving() {
        // Guarded so that the many ACTION_MOVE events of one swipe call onPageBeginMoving only
        // once.
        if (!pageMoving) {
            pageMoving = true;
            onPageBeginMoving();
        }
    }

    private void pageEndMoving() {
        // Not guarded: every settle calls onPageEndMoving, whether or not a move began.
        pageMoving = false;
        onPageEndMoving();
    }

    protected void onPageBeginMoving() {
    }

    protected void onPageEndMoving() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child gets exactly this view's size less its padding, whatever size it asked
            // for.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Page i starts at i times the full width, so the scroll x that shows page i is i *
            // width; the padding shrinks each page inside its slot.
            getPageAt(i).layout(i * width + getPaddingLeft(), getPaddingTop(), (i + 1) * width - getPaddingRight(),
                    b - t - getPaddingBottom());
        }
        // After a size change the scroll jumps to the current page's new offset, but not while a
        // snap animation is moving it.
        if (changed && (snapAnimator == null || !snapAnimator.isRunning())) {
            scrollTo(mCurrentPage * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A snap still running from before settles at once, so that only a snap begun during this touch stands.
            if (snapAnimator != null) {
                // end() jumps the animator to its final value and runs its end listener, which
                // settles mCurrentPage on that target.
                snapAnimator.end();
            }
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            // Horizontal travel past the touch slop takes the gesture from the children; from here
            // on onTouchEvent receives the events.
            dragging = true;
            pageBeginMoving();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker lives for one gesture: obtained on its first event and recycled on release.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // The long press is posted only for a long-clickable view and withdrawn once the
                // finger moves past the slop in either direction, or lifts.
                if (isLongClickable()) {
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    removeCallbacks(longPress);
                }
                pageBeginMoving();
                // The scroll follows the finger: moving the finger 30 px left scrolls 30 px to the
                // right.
                scrollBy((int) (lastX - ev.getX()), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                int page = getPageNearestToCenterOfScreen();
                // A fling needs both speed and more than the slop of travel; a negative velocity,
                // a finger moving left, goes to the next page. The page may fall outside the range
                // here; snapToPage clamps it.
                if (Math.abs(velocity) > minFlingVelocity && Math.abs(ev.getX() - downX) > touchSlop) {
                    page = velocity < 0 ? mCurrentPage + 1 : mCurrentPage - 1;
                }
                // A snap begun during the touch (a gesture's action, such as the default screen) stands.
                snapToPage(mNextPage != -1 ? mNextPage : page);
                // Recycled and nulled, so the next gesture obtains a fresh tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private boolean dataReady;
    protected int pageSpacing;

    /** The gap between two pages. */
    public void setPageSpacing(int spacing) {
        pageSpacing = spacing;
        requestLayout();
    }

    public boolean isDataReady() {
        return dataReady;
    }

    /** Pages are built only once the data they show is there. */
    public void setDataIsReady() {
        dataReady = true;
    }

    /** Builds the pages again and fills each; nothing happens before the data is ready. */
    public void invalidatePageData() {
        // Before setDataIsReady the call is dropped, not queued; a later call has to rebuild the
        // pages.
        if (!dataReady) {
            return;
        }
        // Pages are made first, then each one filled, all with immediate false.
        syncPages();
        for (int i = 0; i < getPageCount(); i++) {
            syncPageItems(i, false);
        }
        // The current page is clamped to the rebuilt count; with no pages it becomes 0.
        mCurrentPage = Math.max(0, Math.min(mCurrentPage, getPageCount() - 1));
        requestLayout();
    }

    /** Makes the empty pages. */
    public void syncPages() {
    }

    /** Fills one page. */
    public void syncPageItems(int page, boolean immediate) {
    }

    /** The marker that stands for the page in a page indicator; none by default. */
    protected PageIndicatorMarker getPageIndicatorMarker(int pageIndex) {
        return null;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // The hierarchy listener's form passes animate as false to the three-argument method,
        // which subclasses can override.
        onChildViewAdded(parent, child, false);
    }

    public void onChildViewAdded(View parent, View child, boolean animate) {
        // Only redraws, whatever animate says.
        invalidate();
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        invalidate();
    }
}
