/*
 * Runnable posted by ExpandablePreferenceGroup that smoothly scrolls a ListView to a row position
 * and swallows any error the scroll throws.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref;

import android.widget.ListView;

final class ScrollToPositionTask implements Runnable {
    final ExpandablePreferenceGroup group;
    final ListView list;
    final int position;

    ScrollToPositionTask(ExpandablePreferenceGroup group, ListView list, int position) {
        this.group = group;
        this.list = list;
        this.position = position;
    }

    public final void run() {
        try {
            // 0 is passed as the bound position, so the scroll stops early rather than push the
            // first row out of view.
            this.list.smoothScrollToPosition(this.position, 0);
        } catch (Throwable ignored) {

        }
    }
}
