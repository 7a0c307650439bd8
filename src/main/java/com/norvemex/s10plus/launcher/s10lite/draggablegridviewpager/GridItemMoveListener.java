/*
 * Move listener that applies a drag from one grid index to another. It rewrites the saved position
 * of the moved app and of every app between the two indices, and queues those entries in the
 * activity's pendingRemoves for Done to write. It then moves the app inside the adapter. Apps
 * without an entry in orderByKey are moved in the adapter but get no queued position change.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import com.norvemex.s10plus.launcher.s10lite.launcher.AppInfo;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GridOrderEntry;

final class GridItemMoveListener implements ItemMoveListener {
    final DraggableGridViewPagerTestActivity activity;
    GridItemMoveListener(DraggableGridViewPagerTestActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemMoved(int from, int to) {
        if (activity.pagerAdapter != null) {
            // The app is read before the adapter changes, so both from and to refer to the old
            // order.
            AppInfo app = activity.pagerAdapter.getApp(from);
            String key = app.componentName.flattenToString();
            GridOrderEntry existing;

            existing = activity.orderByKey.get(key);
            if (existing != null) {
                existing.position = to;
                activity.pendingRemoves.add(existing);
            }
            // shift the items between the old and new position by one
            AppInfo current;
            // Moving backward shifts each app from index to up to from-1 forward by one. For
            // example, a move from 5 to 2 gives indices 4, 3 and 2 the positions 5, 4 and 3.
            if (from > to) {
                for (int i = from-1; i > to-1; i--) {
                    current = activity.pagerAdapter.getApp(i);
                    key = current.componentName.flattenToString();
                    existing = activity.orderByKey.get(key);
                    if (existing != null) {
                        existing.position = i+1;
                        activity.pendingRemoves.add(existing);
                    }
                }
            }
            else {
                // Moving forward shifts each app from index from+1 up to to back by one. For
                // example, a move from 2 to 5 gives indices 3, 4 and 5 the positions 2, 3 and 4.
                for (int i = from+1; i < to+1; i++) {
                    current = activity.pagerAdapter.getApp(i);
                    key = current.componentName.flattenToString();
                    existing = activity.orderByKey.get(key);
                    if (existing != null) {
                        existing.position = i-1;
                        activity.pendingRemoves.add(existing);
                    }
                }
            }
            // Notification is paused so the remove and insert cause a single refresh through
            // notifyDataSetChanged.
            activity.pagerAdapter.setNotifyOnChange(false);
            activity.pagerAdapter.removeApp(app);
            activity.pagerAdapter.insertApp(app, to);
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
