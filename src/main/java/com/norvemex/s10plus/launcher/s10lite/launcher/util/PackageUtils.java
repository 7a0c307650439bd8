package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.liblauncher.prefs.PrefsHelper;

/**
 * Package, version and app-start helpers.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs on a start that is not a new install: when the version code has changed since the
     * last start, the new version and its install time are recorded.
     */
    public static void handleUpgrade(Context context) {
        String prefsName = PrefsHelper.getPrefsName(context);
        int versionCode = getVersionCode(context);
        if (context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("key_primary_version", 0) != versionCode) {
            PrefsHelper.getInstance(context).putInt(prefsName, "key_primary_version", versionCode)
                    .putLong(prefsName, "key_current_version_install_time", System.currentTimeMillis());
        }
    }

    /** True while the memory cleaner has no result of a clean to show, so it shows the figures of now. */
    public static boolean needsCleanupRefresh(Context context) {
        return !context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE).contains("progress");
    }
}
