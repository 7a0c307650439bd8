/*
 * Applies the theme at a clicked grid position and runs from the activity's handler. The "more"
 * entry opens the market page for the theme package. Any other position that is not already
 * selected saves its key, moves the applied mark from the old selection to the new one and
 * refreshes the adapter.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

import android.text.TextUtils;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

final class ThemeClickRunnable implements Runnable {
    final ClockSettingActivity activity;
    final int position;

    ThemeClickRunnable(ClockSettingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        ClockThemeItem item = activity.themes.get(this.position);
        if (TextUtils.equals(item.key, "kk_clock_theme_key_default_more")) {
            PackageUtils.openMarket(activity, "com.norvemex.s10plus.launcher.s10lite.customwidget.clockwidgettheme");
        } else if (this.position != activity.selectedIndex) {
            LauncherSettings.setClockTheme(activity, item.key);
            item.applied = true;
            if (activity.selectedIndex != -1) {
                activity.themes.get(activity.selectedIndex).applied = false;
            }
            activity.selectedIndex = this.position;
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
