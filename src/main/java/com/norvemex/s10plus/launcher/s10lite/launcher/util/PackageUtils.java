/*
 * Static helpers around the package manager, shared preferences and activity starts, keeping no
 * state of their own. Version lookups return 0 or an empty name when the app's own package cannot
 * be found, and handleUpgrade compares that code with the one stored in the preferences file
 * PrefsHelper names. The intent starters differ in how they fail. openPackage and
 * openMarket(Context, String) ignore a missing activity, startSafely and openMarket(Context, Uri)
 * show the activity_not_found toast, and startApp logs it. uninstall, launchPackage and
 * launchComponent let the exception reach the caller.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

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

    /**
     * versionCode is read from the app's own package info; failure gives 0, which handleUpgrade
     * also uses as the stored default.
     */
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
            // Failure gives an empty string; a package with no version name can still give null
            // through the normal path.
            return "";
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags of 0 ask for no extra info; only the lookup's success matters, and
            // NameNotFoundException means the package is not known to this app.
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
        // The stored code defaults to 0, so the first start with any version records it. With 12
        // stored and 13 running, 13 and the current time are written, and a second start on 13
        // writes nothing.
        if (context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("key_primary_version", 0) != versionCode) {
            // Both keys are written in one chain, so the install time is recorded together with
            // the version it belongs to.
            PrefsHelper.getInstance(context).putInt(prefsName, "key_primary_version", versionCode)
                    .putLong(prefsName, "key_current_version_install_time", System.currentTimeMillis());
        }
    }

    /** True while the memory cleaner has no result of a clean to show, so it shows the figures of now. */
    public static boolean needsCleanupRefresh(Context context) {
        // True until the cleanup_widget_pref file has a "progress" entry; any stored value, even
        // 0, makes it false.
        return !context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE).contains("progress");
    }

    /** Switches mobile data; where the system keeps that switch to itself, nothing changes. */
    public static void setMobileDataEnabled(Context context, boolean enabled) {
        // Below API 26 the call is skipped. From 26 the public TelephonyManager.setDataEnabled is
        // used, and a SecurityException, thrown when the app lacks the permission, is swallowed so
        // nothing changes.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDataEnabled(enabled);
            } catch (SecurityException e) {
            }
        }
    }

    /** Opens the package's app, or its store page when it is not installed. */
    public static void openPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // No launch intent means the package is missing or has no launcher activity, so the market
        // page is tried instead.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        try {
            // Without a market app, the ActivityNotFoundException is dropped and nothing happens.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /** Asks whether to open the package's app; OK opens it. */
    public static void showActivityDialog(final Activity activity, final String packageName) {
        // The dialog's message is the package name itself, and OK hands it to openPackage.
        new AlertDialog.Builder(activity).setMessage(packageName)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPackage(activity, packageName);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Opens the package's page in the market app, else in the browser. */
    public static void openMarketPage(Context context, String packageName) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + packageName)).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // Only the data changes, so the action and NEW_TASK stay; the web page opens in a
            // browser, and startSafely shows a toast when no browser exists.
            intent.setData(android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startSafely(context, intent);
        }
    }

    public static void sendEmail(Context context, String address, String subject, String body) {
        // SENDTO with a mailto: URI limits the choice to apps that handle mail; the subject and
        // body ride along as extras.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:" + address))
                .putExtra(android.content.Intent.EXTRA_SUBJECT, subject).putExtra(android.content.Intent.EXTRA_TEXT, body)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        startSafely(context, intent);
    }

    /** Shares the app's market page through the system's share sheet. */
    public static void openAboutPage(Context context) {
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // A null chooser title lets the system use its own; NEW_TASK is set on the chooser, since
        // that is the intent actually started.
        startSafely(context, android.content.Intent.createChooser(send, null).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Shared by several starters: a missing activity shows the activity_not_found toast instead of
     * throwing, while a SecurityException still propagates.
     */
    private static void startSafely(Context context, android.content.Intent intent) {
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(context, com.norvemex.s10plus.launcher.R.string.activity_not_found, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** The components of a ';'-separated list of flattened component names. */
    public static java.util.ArrayList<android.content.ComponentName> toList(String components) {
        java.util.ArrayList<android.content.ComponentName> list = new java.util.ArrayList<>();
        if (components != null) {
            // Entries are not trimmed, so "a/.B; c/.D" gives a second component whose package
            // starts with a space; toComponentNames trims instead.
            for (String name : components.split(";")) {
                // An entry without '/' gives null and is skipped; an empty or null input gives an
                // empty list.
                android.content.ComponentName component = android.content.ComponentName.unflattenFromString(name);
                if (component != null) {
                    list.add(component);
                }
            }
        }
        return list;
    }

    /** Asks the system to uninstall the package. */
    public static void uninstall(Context context, String packageName) {
        // The system's uninstall screen asks for confirmation; an unresolved intent throws to the
        // caller.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Searches the market app for the query. */
    public static void searchMarket(Context context, String query) {
        // Uri.encode escapes the query, so "photo editor" becomes "photo%20editor".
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
        // Only the language is compared, so both zh-CN and zh-TW count.
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /** Sets the drawable resource of these resources as the wallpaper. */
    public static void setWallpaperFromResource(Context context, Resources resources, int resId) throws IOException {
        // The raw resource stream goes straight to WallpaperManager; an IOException from setting
        // it reaches the caller.
        WallpaperManager.getInstance(context).setStream(resources.openRawResource(resId));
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
        // The key is the feature plus "_guide_shown", e.g. "folder_guide_shown" for the feature
        // "folder".
        if (prefs.getBoolean(feature + "_guide_shown", false)) {
            return false;
        }
        // The flag is saved before the dialog shows, so the guide counts as seen even if it is
        // dismissed at once; apply writes in the background.
        prefs.edit().putBoolean(feature + "_guide_shown", true).apply();
        // The message is the folder_add_apps_guide string, whatever the feature.
        new android.app.AlertDialog.Builder(context).setMessage(com.norvemex.s10plus.launcher.R.string.folder_add_apps_guide)
                .setPositiveButton(android.R.string.ok, null).show();
        return true;
    }

    /** Components from a string of flattened components separated by ';'; bad entries are skipped. */
    public static java.util.ArrayList<android.content.ComponentName> toComponentNames(String components) {
        java.util.ArrayList<android.content.ComponentName> list = new java.util.ArrayList<>();
        if (components != null) {
            for (String part : components.split(";")) {
                // Each part is trimmed first, so spaces around ';' are tolerated, unlike in
                // toList.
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
            // The stack trace is printed and the call returns normally, so callers cannot tell
            // that the start failed.
            e.printStackTrace();
        }
    }

    /** Starts the package's launch activity, when it has one. */
    public static void launchPackage(Context context, String packageName) {
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null launch intent ends the call quietly, but a failed start of a found intent throws
        // to the caller.
        if (intent != null) {
            context.startActivity(intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static boolean isTabletMode(Context context) {
        // The value comes from the is_tablet bool resource, so it follows whichever resource
        // configuration the device loads.
        return context.getResources().getBoolean(com.norvemex.s10plus.launcher.R.bool.is_tablet);
    }

    /** Opens the app's page in the app store; nothing happens when no store is installed. */
    public static void openMarket(Context context, String packageName) {
        // Uses the same market URI as openPlayStore, but a missing market app is ignored silently
        // instead of shown in a toast.
        try {
            context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse("market://details?id=" + packageName))
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (android.content.ActivityNotFoundException e) {
        }
    }

    /** The charging screen's promo slide shows only while the remote config allows the launcher's offers there. */
    public static boolean shouldShowChargingSlide(com.norvemex.s10plus.launcher.s10lite.launcher.Launcher launcher) {
        // Delegates to ChargingVersionService with the launcher as the context.
        return com.lib.ch.ChargingVersionService.isChargingAllowKKAd(launcher);
    }

    public static void showChargingSlide(com.norvemex.s10plus.launcher.s10lite.launcher.Launcher launcher) {
        // Hands the launcher to ChargingManager to show the slide.
        com.charging.model.ChargingManager.showSlide(launcher);
    }

    /** Starts the component's main activity; throws when it cannot be started. */
    public static void launchComponent(Context context, String packageName, String className) {
        // No category is added and no exception is caught, so an ActivityNotFoundException or
        // SecurityException reaches the caller.
        context.startActivity(new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .setComponent(new android.content.ComponentName(packageName, className))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A switch of the default preferences; off when never set. */
    public static boolean getBooleanPref(Context context, String key) {
        // Reads the default shared preferences, unlike the helpers above that use the file
        // PrefsHelper names.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    /** True when the text starts with something other than a letter (a digit, a sign, a space). */
    public static boolean isSymbol(String text) {
        // An empty string counts as a symbol, and codePointAt reads a full surrogate pair: "9am"
        // gives true and "Éclair" gives false.
        return text.isEmpty() || !Character.isLetter(text.codePointAt(0));
    }

    /** An intent to one of the launcher's own tools: the launcher opened at "com.norvemex.s10plus.launcher://" + key. */
    public static android.content.Intent createToolIntent(String packageName, String key) {
        return new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("com.norvemex.s10plus.launcher://" + key)).setPackage(packageName);
    }

    /** Opens the system screen that applies the live wallpaper service. */
    public static void setLiveWallpaper(Context context, Class<?> service) {
        // The extra names the service in this app as the live wallpaper to preview; when no screen
        // handles the action, startSafely shows a toast.
        startSafely(context, new android.content.Intent(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new android.content.ComponentName(context, service))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
