/*
 * Orders ThemeItem objects by ascending order field; as a raw Comparator it casts both arguments,
 * so a non-ThemeItem element throws ClassCastException.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model.ThemeItem;

import java.util.Comparator;

final class ThemeOrderComparator implements Comparator {
    final ThemeInstalledView view;

    ThemeOrderComparator(ThemeInstalledView view) {
        this.view = view;
    }

    public final int compare(Object first, Object second) {
        ThemeItem themeItem1 = (ThemeItem) first;
        ThemeItem themeItem2 = (ThemeItem) second;

        if (themeItem1.order > themeItem2.order) {
            return 1;
        }
        // Orders 3 and 5 give -1, putting 3 first; equal orders give 0.
        if (themeItem1.order != themeItem2.order) {
            return -1;
        }
        return  0;
    }
}
