package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;

import com.liblauncher.prefs.PrefsHelper;

import java.io.IOException;
import java.util.Locale;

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

    /** Asks the system to uninstall the package. */
    public static void uninstall(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Searches the market app for the query. */
    public static void searchMarket(Context context, String query) {
        openMarket(context, Uri.parse("market://search?q=" + Uri.encode(query)));
    }

    /** Opens the package's page in the market app. */
    public static void openPlayStore(Context context, String packageName) {
        openMarket(context, Uri.parse("market://details?id=" + packageName));
    }

    private static void openMarket(Context context, Uri uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isChineseLocale() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /** Sets the drawable resource of these resources as the wallpaper. */
    public static void setWallpaperFromResource(Context context, Resources resources, int resId) throws IOException {
        WallpaperManager.getInstance(context).setStream(resources.openRawResource(resId));
    }
}
