/*
 * Sorts AppInfo2 items by trimmed title using the supplied Collator, and uses the intent's
 * component name to break ties.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.text.Collator;
import java.util.Comparator;

final class AppNameComparator3 implements Comparator {

    AppNameComparator3(Collator collator) {
        super();
        mCollator = collator;

    }

    /**
     * A null title on the first item returns 1, so that item sorts later. -1 is returned only when
     * the first title is present and the second is null. When the collator reports equal titles,
     * component names decide; any exception in that step, such as a null intent or component, is
     * swallowed and the result stays 0.
     */
    private final int compareByTitle(AppInfo2 appinfo2a, AppInfo2 appinfo2b) {
        int i = 0;
        if (appinfo2a.title == null) {
            i = 1;
        } else if (appinfo2b.title == null) {
            i = -1;
        } else {
            String s = appinfo2a.title.toString().trim();
            String s1 = appinfo2b.title.toString().trim();
            i = mCollator.compare(s, s1);
            if (i == 0) {
                try {
                    i = appinfo2a.intent.getComponent()
                            .compareTo(appinfo2b.intent.getComponent());
                } catch (Exception e) {
                }

            }
        }
        return i;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        AppInfo2 appinfo2 = (AppInfo2) obj;
        AppInfo2 appinfo2_1 = (AppInfo2) obj1;
        return compareByTitle(appinfo2, appinfo2_1);
    }

    /**
     * Supplied by the caller; its locale and strength decide how titles compare.
     */
    final private Collator mCollator;
}
