/*
 * Adapter observer that tells the DraggableGridViewPager to rebuild its content, sending both a
 * data change and an invalidation to the same dataSetChanged call.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import android.database.DataSetObserver;

final class PagerDataSetObserver extends DataSetObserver {
    final DraggableGridViewPager pager;
    PagerDataSetObserver(DraggableGridViewPager pager) {
        super();
        this.pager = pager;
    }
    @Override
    public final void onChanged() {
        pager.dataSetChanged();
    }
    @Override
    public final void onInvalidated() {
        pager.dataSetChanged();
    }
}
