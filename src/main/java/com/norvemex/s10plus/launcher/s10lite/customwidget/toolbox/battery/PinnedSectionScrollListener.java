/*
 * Scroll listener for a PinnedSectionListView. It first forwards each scroll callback to the
 * list's delegate listener, then decides whether a pinned section header shadow should be shown.
 * It picks the header that belongs above the first visible row and asks the list to create or
 * destroy the shadow.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.widget.AbsListView;
import android.widget.ListAdapter;

import de.halfbit.pinnedsection.PinnedSectionListView;

final class PinnedSectionScrollListener implements android.widget.AbsListView.OnScrollListener {
    final PinnedSectionListView pinnedList;
    PinnedSectionScrollListener(PinnedSectionListView pinnedList) {
        this.pinnedList = pinnedList;
    }
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (pinnedList.mDelegateOnScrollListener != null) {
            pinnedList.mDelegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        ListAdapter adapter = pinnedList.getAdapter();
        // With no adapter or no visible rows there is nothing to pin, and getChildAt(0) below
        // would have no child to read.
        if (adapter == null || visibleItemCount == 0) {
            return;
        }
        int viewType = adapter.getItemViewType(firstVisibleItem);
        if (!PinnedSectionListView.isItemViewTypePinned(adapter, viewType)) {
            // The first visible row is an ordinary item, so look up its section's header position.
            // A negative result means no header lies above it, and the shadow is removed.
            viewType = pinnedList.findCurrentSectionPosition(firstVisibleItem);
            if (viewType < 0) {
                pinnedList.destroyPinnedShadow();
            } else {
                pinnedList.ensureShadowForPosition(viewType, firstVisibleItem, visibleItemCount);
            }
        } else if (pinnedList.getChildAt(0).getTop() == pinnedList.getPaddingTop()) {
            pinnedList.destroyPinnedShadow();
        } else {
            pinnedList.ensureShadowForPosition(firstVisibleItem, firstVisibleItem, visibleItemCount);
        }
    }
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (pinnedList.mDelegateOnScrollListener != null) {
            pinnedList.mDelegateOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
