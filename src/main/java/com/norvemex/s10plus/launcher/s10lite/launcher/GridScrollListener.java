/*
 * Updates the page's interceptingScroll flag on every scroll callback, so the flag always matches
 * the latest position.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;
import android.widget.AbsListView;

/**
 * Tells a grid page whether its grid is scrolled to the top, where a downward swipe closes the
 * drawer instead of scrolling.
 */
final class GridScrollListener implements AbsListView.OnScrollListener {
    final AppGridPage page;

    GridScrollListener(AppGridPage page) {
        this.page = page;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        // True only when item 0 is first and its top is not above the top padding; an empty grid
        // counts as being at the top.
        page.interceptingScroll = firstVisibleItem == 0 && (first == null || first.getTop() >= view.getPaddingTop());
    }
}
