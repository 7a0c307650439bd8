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

    public static void setShowTerms(Context context, boolean show) {
        prefs(context).edit().putBoolean("key_show_terms", show).apply();
    }

    public static boolean shouldShowTerms(Context context) {
        return prefs(context).getBoolean("key_show_terms", true);
    }

    public static int getHotseatIconCount(Context context) {
        return Integer.parseInt(prefs(context).getString("pref_dock_icons", "5"));
    }

    public static float getDesktopTextSize(Context context) {
        return prefs(context).getFloat("desktop_text_size", 12f);
    }

    public static float getDesktopIconScale(Context context) {
        return prefs(context).getFloat("desktop_icon_scale", 1f);
    }

    public static float getDrawerIconScale(Context context) {
        return prefs(context).getFloat("drawer_icon_scale", 1f);
    }

    public static float getDockIconScale(Context context) {
        return prefs(context).getFloat("dock_icon_scale", 1f);
    }

    public static float getFolderIconScale(Context context) {
        return prefs(context).getFloat("folder_icon_scale", 1f);
    }

    /** Whether the launcher's text uses the system font, which is the default choice. */
    public static boolean isDefaultFont(Context context) {
        return "default".equals(prefs(context).getString("pref_font", "default"));
    }

    public static int getTextColor(Context context) {
        return prefs(context).getInt("pref_text_color", 0xFFFFFFFF);
    }

    public static boolean isAppLockEnabled(Context context) {
        return prefs(context).getBoolean("pref_common_enable_app_lock", false);
    }

    /** The flattened components of the locked apps, separated by ';'. */
    public static String getLockedApps(Context context) {
        return prefs(context).getString("pref_locked_apps", "");
    }

    public static void setThemePackage(Context context, String packageName) {
        prefs(context).edit().putString("pref_theme_package", packageName).apply();
    }

    /** The package of the applied theme; the launcher's own package is the built-in theme. */
    public static String getCurrentTheme(Context context) {
        return prefs(context).getString("pref_theme_package", context.getPackageName());
    }

    /** Icon packs are folders of PNG files under this directory. */
    public static final String ICON_PACK_DIR = android.os.Environment.getExternalStorageDirectory() + "/launcher_s9/iconpacks/";

    public static String getIconPackFolder(Context context) {
        return prefs(context).getString("pref_icon_pack_folder", "");
    }

    /** The font file or family chosen for the launcher's text, "default" for the system font. */
    public static String getFont(Context context) {
        return prefs(context).getString("pref_font", "default");
    }

    /** Skins are folders of PNG files under this directory, one per skin name. */
    public static final String basePath = android.os.Environment.getExternalStorageDirectory() + "/launcher_s9/skins/";

    /** The applied skin's name, "" for none. */
    public static String getSkinName(Context context) {
        return prefs(context).getString("pref_skin_name", "");
    }

    /** The package that brings the applied skin, "" for none. */
    public static String getSkinPackage(Context context) {
        return prefs(context).getString("pref_skin_package", "");
    }

    /** The key of the analog clock widget's theme. */
    public static String getClockTheme(Context context) {
        return prefs(context).getString("pref_clock_theme", "kk_clock_theme_key_default_first");
    }

    public static void setClockTheme(Context context, String key) {
        prefs(context).edit().putString("pref_clock_theme", key).apply();
    }
}
