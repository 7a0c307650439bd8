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

    /** Opens the app's page in the app store; nothing happens when no store is installed. */
    public static void openMarket(Context context, String packageName) {
        try {
            context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse("market://details?id=" + packageName))
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (android.content.ActivityNotFoundException e) {
        }
    }
}
