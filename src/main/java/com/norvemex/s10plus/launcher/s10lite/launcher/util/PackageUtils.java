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

    /** Whether the pro version was bought; the purchase flow stores the answer, unpaid until then. */
    public static boolean isPremium(Context context) {
        return context.getSharedPreferences(PrefsHelper.getPrefsName(context), Context.MODE_PRIVATE)
                .getBoolean("key_is_premium", false);
    }

    /**
     * Before the first use of a feature its guide shows once; true when it showed now, and the
     * use waits for the next time.
     */
    public static boolean showGuideIfNeeded(Context context, String feature) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(PrefsHelper.getPrefsName(context),
                Context.MODE_PRIVATE);
        if (prefs.getBoolean(feature + "_guide_shown", false)) {
            return false;
        }
        prefs.edit().putBoolean(feature + "_guide_shown", true).apply();
        new android.app.AlertDialog.Builder(context).setMessage(com.norvemex.s10plus.launcher.R.string.folder_add_apps_guide)
                .setPositiveButton(android.R.string.ok, null).show();
        return true;
    }
}
