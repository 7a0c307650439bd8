/*
 * Data observer that rebuilds the pinned header shadow of a PinnedSectionListView whenever its
 * adapter's data changes or is invalidated, so the pinned header matches the new contents.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.database.DataSetObserver;

import de.halfbit.pinnedsection.PinnedSectionListView;

final class PinnedSectionDataObserver extends DataSetObserver {
    final PinnedSectionListView pinnedList;
    PinnedSectionDataObserver(PinnedSectionListView pinnedList) {
        this.pinnedList = pinnedList;
    }
    @Override
    public final void onChanged() {
        pinnedList.recreatePinnedShadow();
    }
    @Override
    public final void onInvalidated() {
        pinnedList.recreatePinnedShadow();
    }
}
