package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.widget.AbsListView;
import android.widget.ListAdapter;

final class PinnedSectionScrollListener implements android.widget.AbsListView.OnScrollListener {
    final PinnedSectionListView pinnedList;
    PinnedSectionScrollListener(PinnedSectionListView pinnedList) {
        this.pinnedList = pinnedList;
    }
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The delegate is always told first, even when the adapter is missing or no rows are
        // visible.
        if (pinnedList.delegateScrollListener != null) {
            pinnedList.delegateScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = pinnedList.getAdapter();
        // With no adapter or no visible rows there is nothing to pin, and getChildAt(0) below
        // would have no child.
        if (adapter == null || visibleItemCount == 0) {
            return;
        }
        int viewType = adapter.getItemViewType(firstVisibleItem);
        // The first visible row is an ordinary item: pin the section found for it, or hide the pin
        // when the lookup is negative.
        if (!PinnedSectionListView.isPinnedViewType(adapter, viewType)) {
            viewType = pinnedList.findSectionPosition(firstVisibleItem);
            if (viewType < 0) {
                pinnedList.hidePinnedSection();
            } else {
                pinnedList.showPinnedSection(viewType, firstVisibleItem, visibleItemCount);
            }
        } else if (pinnedList.getChildAt(0).getTop() == pinnedList.getPaddingTop()) {
            pinnedList.hidePinnedSection();
        } else {
            pinnedList.showPinnedSection(firstVisibleItem, firstVisibleItem, visibleItemCount);
        }
    }
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (pinnedList.delegateScrollListener != null) {
            pinnedList.delegateScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
