/*
 * Sorts AppInfo items by their rank field from lowest to highest. Equal ranks return 0, so a
 * stable sort such as Collections.sort keeps their existing relative order.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.Comparator;

final class AscendingRankComparator implements Comparator {

    AscendingRankComparator() {
        super();
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        AppInfo a = (AppInfo) obj;
        AppInfo b = (AppInfo) obj1;
        if (a.rank > b.rank) {
            return 1;
        } else if (a.rank < b.rank) {
            return -1;
        } else {
            return 0;
        }
    }
}
