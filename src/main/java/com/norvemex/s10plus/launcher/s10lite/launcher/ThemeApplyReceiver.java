/*
 * Passes a theme broadcast on to the launcher: the package-name extra, and whether a file-name
 * extra is present.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the theme the store applied (its wallpaper is set by the store) and has the launcher
 * show the theme's icons. A theme downloaded into a folder comes with its file name.
 */
final class ThemeApplyReceiver extends BroadcastReceiver {
    static final String ACTION_APPLY_THEME = "com.norvemex.s10plus.launcher.s10lite.launcher.ACTION_APPLY_THEME";

    final Launcher launcher;

    ThemeApplyReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the presence of the file-name extra is passed, not its value. A missing package
        // extra reaches applyTheme as null.
        launcher.applyTheme(intent.getStringExtra("EXTRA_THEME_PKG"), intent.hasExtra("EXTRA_THEME_FILE_NAME"));
    }
}
