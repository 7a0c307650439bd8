/*
 * Ranks ads of the manager's preferred source first for getAdBySource when no source is given;
 * same-source ads compare as equal, so the stable sort keeps their shuffled order.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.text.TextUtils;

import java.util.Comparator;

final class SourceSortComparator implements Comparator {
    final AdManager2 manager;

    SourceSortComparator(AdManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        BaseAd l = (BaseAd) lhs;
        BaseAd r = (BaseAd) rhs;
        return TextUtils.equals(l.source, r.source) ? 0 : (TextUtils.equals(l.source, manager.preferredSource) ? -1 : 1);
    }
}
