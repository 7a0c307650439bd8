/*
 * Long-click listener for the grid pager that takes no action of its own.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import android.view.View;
import android.widget.AdapterView;

final class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DraggableGridViewPagerTestActivity activity;
    GridItemLongClickListener(DraggableGridViewPagerTestActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // Returning true marks the long press as consumed, so no other long-click handling runs
        // for it.
        return true;
    }
}
