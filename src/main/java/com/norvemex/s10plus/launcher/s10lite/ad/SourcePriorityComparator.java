/*
 * Puts ads from the manager's preferred source ahead of the others; getAdBySource uses it when a
 * source is given, and ads sharing a source compare as equal.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.text.TextUtils;

import java.util.Comparator;

final class SourcePriorityComparator implements Comparator {
    final AdManager2 manager;

    SourcePriorityComparator(AdManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        BaseAd l = (BaseAd) lhs;
        BaseAd r = (BaseAd) rhs;
        int result = TextUtils.equals(l.source, r.source) ? 0 : (TextUtils.equals(l.source, manager.preferredSource) ? -1 : 1);
        return result;
    }
}
