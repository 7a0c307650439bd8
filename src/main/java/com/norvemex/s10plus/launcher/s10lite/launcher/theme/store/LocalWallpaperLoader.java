/*
 * Runs on the thread started by WallpaperLocalView.onInit. It rebuilds the view's theme list from
 * installed packages that answer any of five launcher-theme intents, then has the view copy and
 * import each theme's wallpaper. The list is cleared, or created on the first run, so a rerun
 * starts empty.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model.ThemeItem;

import java.util.ArrayList;

final class LocalWallpaperLoader implements Runnable {
    final WallpaperLocalView localView;

    LocalWallpaperLoader(WallpaperLocalView themeStoreWallpaperLocal) {
        localView = themeStoreWallpaperLocal;
    }

    @Override
    public final void run() {
        if (localView.themes != null)
            localView.themes.clear();
        else
            localView.themes = new ArrayList<ThemeItem>();

        // An exception or out-of-memory in any query skips the remaining queries but is swallowed,
        // so themes already found still get their wallpapers installed below.
        try {
            PackageManager pm = localView.activity.getPackageManager();
            Intent intent = new Intent("com.gau.go.launcherex.theme");
            localView.scanThemePackages(pm, pm.queryIntentActivities(intent, 0));

            intent = new Intent("org.adw.launcher.THEMES");
            localView.scanThemePackages(pm, pm.queryIntentActivities(intent, 0));

            intent = new Intent("com.super.launcher.themes");
            localView.scanThemePackages(pm, pm.queryIntentActivities(intent, 0));

            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory("com.fede.launcher.THEME_ICONPACK");
            localView.scanThemePackages(pm, pm.queryIntentActivities(intent, 0));

            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory("com.anddoes.launcher.THEME");
            localView.scanThemePackages(pm, pm.queryIntentActivities(intent, 0));

        } catch (Exception e) {

        } catch (OutOfMemoryError e) {

        }

        localView.installThemeWallpapers();
    }

}
