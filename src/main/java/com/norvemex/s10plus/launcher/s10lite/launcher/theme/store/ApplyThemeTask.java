/*
 * Applies the installed theme at a given list position, run from the view's handler. It first
 * calls applyWallpaper for the theme's package and keeps re-posting itself every 500 ms for as
 * long as that call returns true. When the theme differs from the selected one, it broadcasts an
 * apply request, adjusts the layout style and saves the theme name and package. The selected flag
 * then moves to this item, and dismissAndRefresh ends every run that is not re-posted.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.Intent;
import android.text.TextUtils;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model.ThemeItem;

final class ApplyThemeTask implements Runnable {
    final ThemeInstalledView installedView;
    final int index;

    ApplyThemeTask(ThemeInstalledView view, int i) {
        installedView = view;
        index = i;
    }

    public final void run() {
        ThemeItem item = (ThemeItem) installedView.themes.get(index);
        // The re-posted Runnable reads themes.get(index) again when it fires, so index must still
        // point at the same theme 500 ms later.
        if (installedView.applyWallpaper(item.packageName)) {
            installedView.skipWallpaper = true;
            installedView.handler.postDelayed(this, 500L);
            return;
        }
        installedView.skipWallpaper = false;
        try {
            // With no selected package the task logs the case, skips the apply and the selection
            // update, and still dismisses below.
            if (installedView.selectedPackage == null) {
                Analytics.logEvent(installedView.context, "ThemeStore", "applyTheme_mApplyThemePkg_is_null");
            }
            if (installedView.selectedPackage != null) {
                // XOR with true negates, so reapplying the current theme skips the broadcast and
                // only refreshes the selection flags.
                if (installedView.selectedPackage.equals(item.packageName) ^ true) {
                    Intent intent = new Intent("com.norvemex.s10plus.launcher.s10lite.launcher.ACTION_APPLY_THEME");
                    intent.putExtra("EXTRA_THEME_PKG", item.packageName);
                    intent.putExtra("EXTRA_THEME_NAME", item.name);
                    installedView.context.sendBroadcast(intent);
                    if (TextUtils.equals("com.norvemex.s10plus.launcher.s10lite.launcher.androidN_1", item.packageName)) {
                        LauncherSettings.setLayoutStyle(installedView.context, "clip");
                    } else if (TextUtils.equals(LauncherSettings.getCurrentTheme(installedView.context), "com.norvemex.s10plus.launcher.s10lite.launcher.androidN_1") && TextUtils.equals(LauncherSettings.getLayoutStyle(installedView.context), "clip")) {
                        LauncherSettings.setLayoutStyle(installedView.context, LauncherFlags.useGridStyle ? "grid2" : "clip");
                    }
                    LauncherSettings.setThemeName(installedView.context, item.name);
                    LauncherSettings.setThemePackage(installedView.context, item.packageName);
                }
                // Clear the mark on the previously applied theme
                ((ThemeItem) installedView.themes.get(installedView.packageIndex.get(installedView.selectedPackage) != null ? ((Integer) installedView.packageIndex.get(installedView.selectedPackage)).intValue() : 1)).selected = false;
                installedView.selectedPackage = item.packageName;
                item.selected = true;
            }
        } catch (Exception e) {
            Analytics.logEvent(installedView.context, "ThemeStore", "applyTheme_run_ex");
        }
        installedView.dismissAndRefresh();
    }
}
