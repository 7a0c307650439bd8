/*
 * Sorts AppEntry items by title with the supplied Collator. Titles that do not start with an ASCII
 * letter are normalized through LabelNormalizer, and getSortKey breaks ties.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.text.Collator;
import java.util.Comparator;

import com.norvemex.s10plus.launcher.s10lite.launcher.compat.AppEntry;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.LabelNormalizer;

final class TitleComparator implements Comparator {

    TitleComparator(Collator collator) {
        super();
        mCollator = collator;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        AppEntry appEntry_a = (AppEntry) obj;
        AppEntry appEntry_b = (AppEntry) obj1;
        // A blank title matches the pattern below and is kept as it is after trimming.
        String a = appEntry_a.getTitle().toString().trim()
                .matches("(?s)([a-zA-Z].*)?") ? appEntry_a.getTitle().toString()
                .trim() : LabelNormalizer.getInstance().normalize(
                appEntry_a.getTitle().toString().trim());
        // The regex must match the whole trimmed title, and (?s) lets the dot cross newlines. So
        // "Mail\nApp" is kept as it is, while "_tools" or "9gag" go through normalize.
        String b = appEntry_b.getTitle().toString().trim()
                .matches("(?s)([a-zA-Z].*)?") ? appEntry_b.getTitle().toString()
                .trim() : LabelNormalizer.getInstance().normalize(
                appEntry_b.getTitle().toString().trim());
        int result = mCollator.compare(a, b);
        if (result == 0) {
            // Entries the collator sees as equal are ordered by their sort keys, so identical
            // labels still sort in a fixed order.
            result = appEntry_a.getSortKey().compareTo(
                    appEntry_b.getSortKey());
        }
        return result;
    }

    final private Collator mCollator;
}
