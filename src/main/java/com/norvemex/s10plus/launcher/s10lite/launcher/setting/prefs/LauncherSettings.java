package com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The launcher's settings: one static facade over the default SharedPreferences. Every method
 * takes a Context first; the keys are the ones the preference screens write.
 */
public final class LauncherSettings {
    private LauncherSettings() {
    }

    static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setDesktopGridRows(Context context, int rows) {
        prefs(context).edit().putInt("pref_desktop_grid_rows", rows).apply();
    }

    public static void setDesktopGridColumns(Context context, int columns) {
        prefs(context).edit().putInt("pref_desktop_grid_columns", columns).apply();
    }

    public static int getGridRows(Context context) {
        return prefs(context).getInt("pref_desktop_grid_rows", 5);
    }

    public static int getGridColumns(Context context) {
        return prefs(context).getInt("pref_desktop_grid_columns", 4);
    }

    public static void initDefaultLayoutPrefs(Context context) {
        prefs(context).edit().putString("pref_layout_style", "clip").apply();
    }

    public static void initDefaultDrawerPrefs(Context context) {
        prefs(context).edit().putString("pref_drawer_slide_orientation", "Horizontal")
                .putString("pref_apps_sort_new_second", "0").apply();
    }

    public static void initDefaultDockPrefs(Context context) {
        prefs(context).edit().putString("pref_dock_icons", "5").apply();
    }

    public static void initDefaultFolderPrefs(Context context) {
        prefs(context).edit().putString("pref_key_folder_preview_background", "1").apply();
    }

    /** Swipe up opens the drawer (4), swipe down the notifications (1); the rest do nothing. */
    public static void initDefaultGesturePrefs(Context context) {
        prefs(context).edit().putString("pref_guesture_swipe_up", "4")
                .putString("pref_guesture_swipe_down", "1").apply();
    }

    /** The built-in theme is the launcher's own package. */
    public static void initDefaultThemePrefs(Context context) {
        setThemePackage(context, context.getPackageName());
    }

    public static void setNewUser(Context context, boolean newUser) {
        prefs(context).edit().putBoolean("key_new_user", newUser).apply();
    }

    public static boolean isNewUser(Context context) {
        return prefs(context).getBoolean("key_new_user", false);
    }

    public static void setThemePackage(Context context, String packageName) {
        prefs(context).edit().putString("pref_theme_package", packageName).apply();
    }
}
