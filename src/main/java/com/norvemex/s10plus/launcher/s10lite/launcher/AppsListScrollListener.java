/*
 * On every scroll of a list page, records in the page whether it is at the top and refreshes the
 * list's pinned header. Changes of scroll state are ignored.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.widget.AbsListView;

/**
 * Keeps a list page's pinned header on the section in view, and tells the page whether its list
 * is at the top.
 */
final class AppsListScrollListener implements AbsListView.OnScrollListener {
    final AppsListView page;

    AppsListScrollListener(AppsListView page) {
        this.page = page;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        page.atTop = page.isScrolledToTop();
        page.listView.updatePinnedHeader();
    }
}
