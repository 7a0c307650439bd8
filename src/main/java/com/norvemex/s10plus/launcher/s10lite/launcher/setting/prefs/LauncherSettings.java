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

    public static boolean shouldShowGoogleSearchNotice(Context context) {
        return !prefs(context).getBoolean("key_google_search_notice_shown", false);
    }

    public static void setGoogleSearchNoticeShown(Context context) {
        prefs(context).edit().putBoolean("key_google_search_notice_shown", true).apply();
    }

    /** The font file or family chosen for the launcher's text, "default" for the system font. */
    public static String getFont(Context context) {
        return prefs(context).getString("pref_font", "default");
    }

    public static boolean isSidebarEnabled(Context context) {
        return prefs(context).getBoolean("pref_sidebar_enable", false);
    }

    /** "full screen" or "not full screen": how much of the screen the open side menu covers. */
    public static String getSidebarDisplayMode(Context context) {
        return prefs(context).getString("pref_sidebar_display_mode", "full screen");
    }

    /** The side menu's own background; its alpha follows the menu's drag. */
    public static int getMenuFrameColor(Context context) {
        return prefs(context).getInt("pref_sidebar_frame_color", 0xE6212121);
    }

    /** The colour shown under the side menu while it slides. */
    public static int getSlidingMenuBackgroundColor(Context context) {
        return prefs(context).getInt("pref_sidebar_background_color", 0x66000000);
    }

    /** The side menu's favourite apps: flattened components separated by ';'. */
    public static void setSidebarApps(Context context, String apps) {
        prefs(context).edit().putString("pref_sidebar_apps", apps).apply();
    }

    public static String getSidebarApps(Context context) {
        return prefs(context).getString("pref_sidebar_apps", "");
    }

    // Drawer: hidden apps, private folder, groups, unlock pattern

    /** The hidden apps, package names separated by ';'. */
    public static String getHiddenApps(Context context) {
        return prefs(context).getString("pref_hidden_apps", "");
    }

    public static void setHiddenApps(Context context, String packages) {
        prefs(context).edit().putString("pref_hidden_apps", packages).apply();
    }

    public static boolean isHideAppsEnabled(Context context) {
        return prefs(context).getBoolean("pref_hide_apps_enabled", true);
    }

    /** Whether the hidden-apps screen has been opened once. */
    public static void setHideAppsShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean("pref_hide_apps_shown", shown).apply();
    }

    /** The apps of the private folder, flattened components separated by ';'. */
    public static String getPrivateFolderApps(Context context) {
        return prefs(context).getString("pref_private_folder_apps", "");
    }

    public static void setPrivateFolderApps(Context context, String components) {
        prefs(context).edit().putString("pref_private_folder_apps", components).apply();
    }

    /** Apps kept out of the lists, flattened components separated by ';'. */
    public static String getExcludedApps(Context context) {
        return prefs(context).getString("pref_excluded_apps", "");
    }

    /** The drawer groups: id;name;shown;keepApps; for each group. */
    public static String getDrawerGroups(Context context) {
        return prefs(context).getString("pref_drawer_groups", "");
    }

    public static void setDrawerGroups(Context context, String groups) {
        prefs(context).edit().putString("pref_drawer_groups", groups).apply();
    }

    public static String getUnlockPattern(Context context) {
        return prefs(context).getString("pref_unlock_pattern", "");
    }

    public static void setUnlockPattern(Context context, String pattern) {
        prefs(context).edit().putString("pref_unlock_pattern", pattern).apply();
    }
}
