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

    /** Components from a string of flattened components separated by ';'; bad entries are skipped. */
    public static java.util.ArrayList<android.content.ComponentName> toComponentNames(String components) {
        java.util.ArrayList<android.content.ComponentName> list = new java.util.ArrayList<>();
        if (components != null) {
            for (String part : components.split(";")) {
                android.content.ComponentName cn = android.content.ComponentName.unflattenFromString(part.trim());
                if (cn != null) {
                    list.add(cn);
                }
            }
        }
        return list;
    }

    /** Starts the activity as a new task; a missing or refused activity is ignored. */
    public static void startApp(Context context, String packageName, String className) {
        try {
            context.startActivity(new android.content.Intent(android.content.Intent.ACTION_MAIN)
                    .addCategory(android.content.Intent.CATEGORY_LAUNCHER)
                    .setClassName(packageName, className).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (android.content.ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
        }
    }

    /** Starts the package's launch activity, when it has one. */
    public static void launchPackage(Context context, String packageName) {
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static boolean isTabletMode(Context context) {
        return context.getResources().getBoolean(com.norvemex.s10plus.launcher.R.bool.is_tablet);
    }
}
