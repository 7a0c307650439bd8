/*
 * Item click listener for the grid pager whose callback has an empty body, so tapping an app on
 * the ordering screen triggers no action.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import android.view.View;
import android.widget.AdapterView;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
    final DraggableGridViewPagerTestActivity activity;
    GridItemClickListener(DraggableGridViewPagerTestActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {}
}
