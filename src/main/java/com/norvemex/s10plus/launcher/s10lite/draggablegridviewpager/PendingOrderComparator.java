/*
 * Comparator used on the activity's restore path to sort apps by the positions in orderByKey. As a
 * side effect, it queues each app that has no entry into the activity's pendingAdds, with a
 * position after maxPosition. After the sort, syncOrder inserts those queued entries into the
 * database.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import com.norvemex.s10plus.launcher.s10lite.launcher.AppInfo;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GridOrderEntry;

import java.util.Comparator;

/**
 * Sorts apps by saved position during a restore. Apps with no saved entry are queued in
 * pendingAdds and ordered after the apps that have one.
 */
final class PendingOrderComparator implements Comparator {
    /**
     * The activity supplies orderByKey, maxPosition and the pendingAdds list that this comparator
     * changes.
     */
    final DraggableGridViewPagerTestActivity activity;

    PendingOrderComparator(DraggableGridViewPagerTestActivity activity) {
        this.activity = activity;
    }

    /**
     * Unknown apps sort after known apps and equal to each other. Only when both apps are known
     * do positions decide, and ties give 0.
     */
    private int compareByOrder(AppInfo firstAppInfo, AppInfo appInfoCompareObject) {
        GridOrderEntry search2;
        int result = 0;

        try {
            GridOrderEntry search = activity.orderByKey.get(firstAppInfo.componentName.flattenToString());
            search2 = activity.orderByKey.get(appInfoCompareObject.componentName.flattenToString());
            if (search == null) {
                // unknown app: queue it for insertion at the end
                search = new GridOrderEntry();
                search.title = firstAppInfo.title.toString();
                search.componentName = firstAppInfo.componentName.flattenToString();
                // Queued apps are numbered after the saved ones, in the order they are first met.
                // For example, maxPosition 29 with two apps already queued gives 32.
                search.position = activity.maxPosition + activity.pendingAdds.size() + 1;

                boolean found = false;
                // Scanning by component name stops an app that appears in many comparisons from
                // being queued more than once; the new entry is dropped if a match exists.
                for (GridOrderEntry pendingSearch : activity.pendingAdds) {
                    if (pendingSearch.componentName.equals(search.componentName)) {
                        result = 0;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    activity.pendingAdds.add(search);
                }
                // The result is 0 when both apps are unknown, and otherwise 1, which places the
                // unknown first app later.
                result = search2 == null ? 0 : 1;
            }
            else if (search2 == null) {
                search2 = new GridOrderEntry();
                search2.title = appInfoCompareObject.title.toString();
                search2.componentName = appInfoCompareObject.componentName.flattenToString();
                search2.position = activity.maxPosition + activity.pendingAdds.size() + 1;

                boolean found = false;
                for (GridOrderEntry pendingSearch : activity.pendingAdds) {
                    if (pendingSearch.componentName.equals(search2.componentName)) {
                        result = 0;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    activity.pendingAdds.add(search2);
                }
                // Only the second app is unknown, so the first app sorts before it.
                result = -1;
            }
            else {
                result = search.position > search2.position ? 1 : (search.position < search2.position ? -1 : 0);
            }
        } catch (Exception e) {
            // A comparison that throws, for example because a title or component name is null, is
            // treated as a tie.
            result = 0;
        }

        return result;
    }

    @Override
    public final int compare(Object firstAppInfoObj, Object appInfoCompareObj) {
        int order = compareByOrder((AppInfo) firstAppInfoObj, (AppInfo) appInfoCompareObj);
        return order;
    }
}
