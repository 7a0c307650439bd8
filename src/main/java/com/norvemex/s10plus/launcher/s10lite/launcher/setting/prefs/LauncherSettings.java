/*
 * Reads and writes the launcher's user settings as key/value pairs in the app's default
 * SharedPreferences. Each static method looks up the store through prefs, then either gets a value
 * with a fixed default or puts one and applies it. A setter and its getter are linked only by
 * sharing a key string, so renaming a key means changing both sides. List-style options, which the
 * preference screens save as strings, are parsed to int on read. Scales, sizes, grid counts and
 * colours are stored directly as floats or ints. The initDefault methods seed first-run values,
 * and one static flag keeps, in memory only, whether the locked home screen was unlocked.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The launcher's settings: one static facade over the default SharedPreferences. Every method
 * takes a Context first; the keys are the ones the preference screens write.
 */
public final class LauncherSettings {
    /**
     * Never instantiated; all access goes through the static methods.
     */
    private LauncherSettings() {
    }

    /**
     * Looked up on every call instead of being held in a field, so no Context is retained.
     * PreferenceManager returns the same per-process instance for the default file, and a value
     * put with apply is visible to the next read at once, before it reaches disk.
     */
    static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Stored as an int, so it must be read with getInt, as getGridRows does; reading an int key
     * with getString throws ClassCastException.
     */
    public static void setDesktopGridRows(Context context, int rows) {
        prefs(context).edit().putInt("pref_desktop_grid_rows", rows).apply();
    }

    public static void setDesktopGridColumns(Context context, int columns) {
        prefs(context).edit().putInt("pref_desktop_grid_columns", columns).apply();
    }

    /**
     * Five rows and four columns when unset, which gives a 5 x 4 desktop of 20 cells.
     */
    public static int getGridRows(Context context) {
        return prefs(context).getInt("pref_desktop_grid_rows", 5);
    }

    public static int getGridColumns(Context context) {
        return prefs(context).getInt("pref_desktop_grid_columns", 4);
    }

    /**
     * Writes the same "clip" that getLayoutStyle falls back on, so the stored value matches the
     * fallback.
     */
    public static void initDefaultLayoutPrefs(Context context) {
        prefs(context).edit().putString("pref_layout_style", "clip").apply();
    }

    /**
     * Also the drawer groups the groups screen offers for editing, in its record format
     * (id;name;shown;keepApps;): named from the resources, hidden until they have apps, their
     * apps kept in All apps.
     */
    public static void initDefaultDrawerPrefs(Context context) {
        // Builds one record per resource name, numbered from g1. For names {"Work", "Games"} the
        // string becomes "g1;Work;0;1;g2;Games;0;1;".
        StringBuilder groups = new StringBuilder();
        String[] names = context.getResources().getStringArray(com.norvemex.s10plus.launcher.R.array.drawer_default_groups);
        for (int i = 0; i < names.length; i++) {
            groups.append("g").append(i + 1).append(";").append(names[i]).append(";0;1;");
        }
        // Both values are saved as strings to match the getString reads in
        // getDrawerSlideOrientation and getDrawerSortMode; sort mode "0" is also what that getter
        // assumes when the key is missing.
        prefs(context).edit().putString("pref_drawer_slide_orientation", "Horizontal")
                .putString("pref_apps_sort_new_second", "0").apply();
        // Written through setDrawerGroups so the key string lives in one place; this is a second
        // edit, separate from the one above.
        setDrawerGroups(context, groups.toString());
    }

    public static void initDefaultDockPrefs(Context context) {
        // Stored as a string because getHotseatIconCount reads it with getString and parses it.
        prefs(context).edit().putString("pref_dock_icons", "5").apply();
    }

    public static void initDefaultFolderPrefs(Context context) {
        // Style "1", the same value getFolderPreviewStyle parses when the key is missing.
        prefs(context).edit().putString("pref_key_folder_preview_background", "1").apply();
    }

    /** Swipe up opens the drawer (4), swipe down the notifications (1); the rest do nothing. */
    public static void initDefaultGesturePrefs(Context context) {
        // Codes are stored as strings for gestureAction to parse; any gesture key not written here
        // reads as 0.
        prefs(context).edit().putString("pref_guesture_swipe_up", "4")
                .putString("pref_guesture_swipe_down", "1").apply();
    }

    /** The built-in theme is the launcher's own package. */
    public static void initDefaultThemePrefs(Context context) {
        // Stores this app's package name explicitly, the same value getCurrentTheme falls back on.
        setThemePackage(context, context.getPackageName());
    }

    public static void setNewUser(Context context, boolean newUser) {
        prefs(context).edit().putBoolean("key_new_user", newUser).apply();
    }

    public static boolean isNewUser(Context context) {
        // False when never set, so an install reads as not new until setNewUser(true) is stored.
        return prefs(context).getBoolean("key_new_user", false);
    }

    public static void setShowTerms(Context context, boolean show) {
        prefs(context).edit().putBoolean("key_show_terms", show).apply();
    }

    public static boolean shouldShowTerms(Context context) {
        // True when unset: the terms are due until setShowTerms(false) is stored.
        return prefs(context).getBoolean("key_show_terms", true);
    }

    public static int getHotseatIconCount(Context context) {
        // Parses the string the dock screen stores. A stored value that is not a decimal integer
        // makes Integer.parseInt throw NumberFormatException, whereas gestureAction catches it.
        return Integer.parseInt(prefs(context).getString("pref_dock_icons", "5"));
    }

    public static float getDesktopTextSize(Context context) {
        // 1f is the normal size; the setters store fractions of it, for example 0.8 for 80%.
        return prefs(context).getFloat("desktop_text_size", 1f);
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
        // Missing keys count as the system font because "default" is also the fallback. getFont
        // uses the same key and default, so the two must change together.
        return "default".equals(prefs(context).getString("pref_font", "default"));
    }

    public static int getTextColor(Context context) {
        // Opaque white (alpha 0xFF) when unset.
        return prefs(context).getInt("pref_text_color", 0xFFFFFFFF);
    }

    public static boolean isAppLockEnabled(Context context) {
        return prefs(context).getBoolean("pref_common_enable_app_lock", false);
    }

    /** The flattened components of the locked apps, separated by ';'. */
    public static String getLockedApps(Context context) {
        // Empty when no app is locked; written by saveSelectedApps, which turns null into "".
        return prefs(context).getString("pref_locked_apps", "");
    }

    public static void setThemePackage(Context context, String packageName) {
        prefs(context).edit().putString("pref_theme_package", packageName).apply();
    }

    /** The package of the applied theme; the launcher's own package is the built-in theme. */
    public static String getCurrentTheme(Context context) {
        // Falls back to this app's own package, so an unset value already means the built-in theme
        // even if initDefaultThemePrefs never ran.
        return prefs(context).getString("pref_theme_package", context.getPackageName());
    }

    /** Icon packs are folders of PNG files under this directory. */
    public static final String ICON_PACK_DIR = android.os.Environment.getExternalStorageDirectory() + "/launcher_s9/iconpacks/";

    public static String getIconPackFolder(Context context) {
        // Empty means no icon pack; setThemeFolder writes this key.
        return prefs(context).getString("pref_icon_pack_folder", "");
    }

    public static boolean shouldShowGoogleSearchNotice(Context context) {
        // Inverted: the notice is due until setGoogleSearchNoticeShown stores true, and nothing in
        // this class clears that again.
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
        // "full screen" when unset.
        return prefs(context).getString("pref_sidebar_display_mode", "full screen");
    }

    /** The side menu's own background; its alpha follows the menu's drag. */
    public static int getMenuFrameColor(Context context) {
        // Dark grey at alpha 0xE6, 230 of 255 or about 90% opaque, when unset.
        return prefs(context).getInt("pref_sidebar_frame_color", 0xE6212121);
    }

    /** The colour shown under the side menu while it slides. */
    public static int getSlidingMenuBackgroundColor(Context context) {
        // Black at alpha 0x66, 102 of 255 or about 40% opaque, when unset.
        return prefs(context).getInt("pref_sidebar_background_color", 0x66000000);
    }

    /** The side menu's favourite apps: flattened components separated by ';'. */
    public static void setSidebarApps(Context context, String apps) {
        prefs(context).edit().putString("pref_sidebar_apps", apps).apply();
    }

    public static String getSidebarApps(Context context) {
        // Empty when no favourites are stored.
        return prefs(context).getString("pref_sidebar_apps", "");
    }

    /** Whether the notification toolbar is shown; the launcher starts its service when it is. */
    public static boolean isNotificationToolbarEnabled(Context context) {
        return prefs(context).getBoolean("pref_enable_notification_toolbar", false);
    }

    /** The toolbar's tools, separated by ';': tool keywords or flattened app components. */
    public static String getNotificationToolbarTools(Context context) {
        // Five tools by default, in this order. setNotificationToolbarTools replaces the whole
        // list at once, never a single entry.
        return prefs(context).getString("pref_notification_toolbar_tools", "tool_boost;tool_wifi;tool_data;tool_torch;tool_all_apps");
    }

    public static void setNotificationToolbarTools(Context context, String tools) {
        prefs(context).edit().putString("pref_notification_toolbar_tools", tools).apply();
    }

    /** The desktop setting that shows notifications on the icons (it needs notification access). */
    public static boolean isNotificationIconEnabled(Context context) {
        return prefs(context).getBoolean("pref_desktop_show_notification", false);
    }

    /** The packages whose notifications put a badge on their icons, separated by ';'. */
    public static String getBadgePackages(Context context) {
        // Empty when no package has a badge.
        return prefs(context).getString("pref_badge_packages", "");
    }

    /** Where the ad and run statistics go: this machine unless the setting names another host. */
    public static String getStatisticsUrl(Context context) {
        // A stored value is returned unchanged; the fallback applies only when the key is absent.
        return prefs(context).getString("pref_statistics_url", "http://127.0.0.1:8082/statistics");
    }

    /**
     * Generic access for keys without a named method. The caller supplies the default, and a key
     * stored with another type throws ClassCastException.
     */
    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Private helpers for the setters below, so each scale or size write is a single one-key edit.
     */
    private static void putFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** The desktop icon scale, 0.5 to 1.5. */
    public static void setIconScale(Context context, float scale) {
        // The range is not enforced here; callers must keep the value within it.
        putFloat(context, "desktop_icon_scale", scale);
    }

    /** The desktop label size as a fraction of the normal size, 0 to 1.5; 0 hides the labels. */
    public static void setTextSize(Context context, float size) {
        // Written to the same key getDesktopTextSize reads.
        putFloat(context, "desktop_text_size", size);
    }

    /** The margin settings are indices into pref_desktop_margin_entries. */
    public static int getDesktopHorizontalMargin(Context context) {
        // Both margins parse a stored index string, with "0" as the first entry; a non-numeric
        // value throws NumberFormatException.
        return Integer.parseInt(prefs(context).getString("pref_desktop_horizontal_margin", "0"));
    }

    public static int getDesktopVerticalMargin(Context context) {
        return Integer.parseInt(prefs(context).getString("pref_desktop_vertical_margin", "0"));
    }

    public static void setCheckBoxEnabled(Context context, boolean enabled) {
        // Writes the persistent search bar key that isPersistentSearchBarEnabled reads, where the
        // default is true.
        prefs(context).edit().putBoolean("pref_persistent_search_bar", enabled).apply();
    }

    public static boolean isPersistentSearchBarEnabled(Context context) {
        return prefs(context).getBoolean("pref_persistent_search_bar", true);
    }

    /** An index into pref_search_bar_style_entries. */
    public static int getSearchBarStyle(Context context) {
        // Parsed from a string, "0" when unset.
        return Integer.parseInt(prefs(context).getString("pref_search_bar_style", "0"));
    }

    /** The Google Now page is the one the swipe-left setting adds. */
    public static void setGoogleNowEnabled(Context context, boolean enabled) {
        // Same key as isGoogleNowEnabled, where it is off unless turned on.
        prefs(context).edit().putBoolean("pref_enable_allow_swipe_left", enabled).apply();
    }

    public static boolean isGoogleNowEnabled(Context context) {
        return prefs(context).getBoolean("pref_enable_allow_swipe_left", false);
    }

    public static boolean isInfiniteScrollingEnabled(Context context) {
        // The key string must stay exactly as written to match what is stored.
        return prefs(context).getBoolean("pref_destop_enable_infinite_scrolling", false);
    }

    public static boolean isDockSearchBarEnabled(Context context) {
        return prefs(context).getBoolean("pref_hotseat_search", false);
    }

    /** An index into pref_dock_background_entries. */
    public static int getDockBackground(Context context) {
        return Integer.parseInt(prefs(context).getString("pref_dock_background", "0"));
    }

    public static void setDockScale(Context context, float scale) {
        // Writes the key getDockIconScale reads.
        putFloat(context, "dock_icon_scale", scale);
    }

    public static void setDockSearchIndex(Context context, String index) {
        // Stored as a string through putString.
        putString(context, "pref_dock_search_index", index);
    }

    public static void setDrawerRows(Context context, int rows) {
        // Portrait drawer grid. The getters below default to 5 x 4 in portrait and 3 x 6 in
        // landscape, which are 20 and 18 cells.
        putInt(context, "pref_drawer_rows", rows);
    }

    public static void setDrawerColumns(Context context, int columns) {
        putInt(context, "pref_drawer_columns", columns);
    }

    public static void setDrawerLandscapeRows(Context context, int rows) {
        putInt(context, "pref_drawer_landscape_rows", rows);
    }

    public static void setDrawerLandscapeColumns(Context context, int columns) {
        putInt(context, "pref_drawer_landscape_columns", columns);
    }

    public static int getDrawerRows(Context context) {
        return prefs(context).getInt("pref_drawer_rows", 5);
    }

    public static int getDrawerColumns(Context context) {
        return prefs(context).getInt("pref_drawer_columns", 4);
    }

    public static int getDrawerLandscapeRows(Context context) {
        return prefs(context).getInt("pref_drawer_landscape_rows", 3);
    }

    public static int getDrawerLandscapeColumns(Context context) {
        return prefs(context).getInt("pref_drawer_landscape_columns", 6);
    }

    public static void setDrawerScale(Context context, float scale) {
        putFloat(context, "drawer_icon_scale", scale);
    }

    /** Alpha of the drawer icons' background, 0 to 255. */
    public static void setDrawerBackgroundAlpha(Context context, int alpha) {
        // The range is the caller's to keep; 255, fully opaque, is the default
        // getDrawerIconBgAlpha returns.
        putInt(context, "drawer_icon_bg_alpha", alpha);
    }

    public static int getDrawerIconBgAlpha(Context context) {
        return prefs(context).getInt("drawer_icon_bg_alpha", 255);
    }

    /** The drawer label size as a fraction of the normal size. */
    public static void setDrawerPercent(Context context, float size) {
        putFloat(context, "drawer_text_size", size);
    }

    public static float getDrawerTextSize(Context context) {
        return prefs(context).getFloat("drawer_text_size", 1f);
    }

    public static void setDrawerTransitionAnimation(Context context, String animation) {
        putString(context, "pref_drawer_transition_animation", animation);
    }

    public static String getDrawerTransitionAnimation(Context context) {
        // "Circle" when unset.
        return prefs(context).getString("pref_drawer_transition_animation", "Circle");
    }

    /** How the drawer's pages move: "Standard", "Cube" or "Stack". */
    public static String getDrawerTransitionEffect(Context context) {
        return prefs(context).getString("pref_drawer_transition_effect", "Standard");
    }

    public static int getDrawerIconLabelColor(Context context) {
        // Opaque black labels when unset, unlike the white default of getTextColor.
        return prefs(context).getInt("pref_drawer_icon_label_color", 0xFF000000);
    }

    public static boolean isDrawerPagesAsCards(Context context) {
        // Pages show as cards unless turned off; getDrawerCardColor supplies their colour, opaque
        // white by default.
        return prefs(context).getBoolean("pref_drawer_show_pages_as_cards", true);
    }

    public static int getDrawerCardColor(Context context) {
        return prefs(context).getInt("pref_drawer_card_color", 0xFFFFFFFF);
    }

    public static boolean isDrawerTransitionEffectLocked(Context context) {
        return prefs(context).getBoolean("pref_drawer_transition_effect_locked", false);
    }

    public static String getDrawerSlideOrientation(Context context) {
        // Same "Horizontal" that initDefaultDrawerPrefs stores.
        return prefs(context).getString("pref_drawer_slide_orientation", "Horizontal");
    }

    /** 0 to 3; 3 is the order sorted by hand. */
    public static int getDrawerSortMode(Context context) {
        // Same key that initDefaultDrawerPrefs seeds with "0"; parsed from its string, so a
        // non-numeric value throws NumberFormatException.
        return Integer.parseInt(prefs(context).getString("pref_apps_sort_new_second", "0"));
    }

    /** Something the drawer must reload for changed; 3 is the hand-sorted order. */
    public static void setChangeFlag(Context context, int flag) {
        // Each call overwrites the earlier flag; values are not combined.
        putInt(context, "pref_change_flag", flag);
    }

    public static void setFolderNumRows(Context context, int rows) {
        putInt(context, "pref_folder_rows", rows);
    }

    public static void setFolderNumColumns(Context context, int columns) {
        putInt(context, "pref_folder_columns", columns);
    }

    public static int getFolderNumRows(Context context) {
        // A 4 x 4 folder grid when unset, 16 cells per page.
        return prefs(context).getInt("pref_folder_rows", 4);
    }

    public static int getFolderNumColumns(Context context) {
        return prefs(context).getInt("pref_folder_columns", 4);
    }

    public static void setFolderScale(Context context, float scale) {
        putFloat(context, "folder_icon_scale", scale);
    }

    /** The folder label size as a fraction of the normal size. */
    public static void setFolderTextSize(Context context, float size) {
        putFloat(context, "folder_text_size", size);
    }

    public static float getFolderTextSize(Context context) {
        return prefs(context).getFloat("folder_text_size", 1f);
    }

    /** The folder preview background; "5" is the user's own image. */
    public static void setFolderIconStyle(Context context, String style) {
        // Same key that getFolderPreviewStyle and getFolderShape parse, so the style string must
        // be a decimal number.
        putString(context, "pref_key_folder_preview_background", style);
    }

    public static int getFolderPreviewStyle(Context context) {
        return Integer.parseInt(prefs(context).getString("pref_key_folder_preview_background", "1"));
    }

    public static boolean isFolderStyleLocked(Context context) {
        return prefs(context).getBoolean("pref_folder_style_locked", false);
    }

    public static String getUnlockPattern(Context context) {
        // Empty when no pattern is set; setUnlockPattern writes this key.
        return prefs(context).getString("pref_unlock_pattern", "");
    }

    /** The picked locked apps, flattened components separated by ';'. */
    public static void saveSelectedApps(Context context, String apps) {
        // null is stored as "", so getLockedApps returns a string readers can split on ';'.
        putString(context, "pref_locked_apps", apps == null ? "" : apps);
    }

    public static void saveConfirmedApps(Context context, String apps) {
        // Identical to saveSelectedApps: both write the same key, so confirming simply overwrites
        // the selection.
        saveSelectedApps(context, apps);
    }

    /** The action code (0 to 14) stored for a gesture; 0, nothing, when unset. */
    private static int gestureAction(Context context, String key) {
        try {
            // A missing key yields "0". A value that isn't a number, such as "abc", is caught
            // below and also reads as 0.
            return Integer.parseInt(prefs(context).getString(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getSwipeUpAction(Context context) {
        return gestureAction(context, "pref_guesture_swipe_up");
    }

    public static int getSwipeDownAction(Context context) {
        return gestureAction(context, "pref_guesture_swipe_down");
    }

    public static int getPinchInAction(Context context) {
        return gestureAction(context, "pref_guesture_pinch_in");
    }

    public static int getPinchOutAction(Context context) {
        return gestureAction(context, "pref_guesture_pinch_out");
    }

    public static int getDoubleTapAction(Context context) {
        return gestureAction(context, "pref_guesture_desktop_double_tap");
    }

    public static int getLongPressMenuAction(Context context) {
        return gestureAction(context, "pref_guesture_long_press_menu_button");
    }

    public static int getTwoFingersUpAction(Context context) {
        return gestureAction(context, "pref_guesture_two_fingers_up");
    }

    public static int getTwoFingersDownAction(Context context) {
        return gestureAction(context, "pref_guesture_two_fingers_down");
    }

    public static int getTwoFingersRotateCcwAction(Context context) {
        return gestureAction(context, "pref_guesture_two_fingers_rotate_ccw");
    }

    public static int getTwoFingersRotateCwAction(Context context) {
        return gestureAction(context, "pref_guesture_two_fingers_rotate_cw");
    }

    /** The intent URI of a gesture's "intent" action (code 7). */
    public static String getGestureUri(Context context, String gestureKey) {
        // Appends "_uri" to the key, so "pref_guesture_swipe_up" reads
        // "pref_guesture_swipe_up_uri". Returns null when unset, so callers must check for it.
        return prefs(context).getString(gestureKey + "_uri", null);
    }

    /** The app of a gesture's "app" action (code 6), "pkg;cls", under the gesture's key + "_string". */
    public static String getGestureApp(Context context, String appKey) {
        // Unlike getGestureUri, the caller passes the full key; returns null when unset.
        return prefs(context).getString(appKey, null);
    }

    public static boolean isHideAppsLocked(Context context) {
        return prefs(context).getBoolean("pref_common_lock_hidden_app", false);
    }

    public static boolean isStatusBarHidden(Context context) {
        // Same key setStatusBarHidden writes; shown by default.
        return prefs(context).getBoolean("pref_desktop_hide_notification_bar", false);
    }

    public static void setStatusBarHidden(Context context, boolean hidden) {
        prefs(context).edit().putBoolean("pref_desktop_hide_notification_bar", hidden).apply();
    }

    /** The dock items' swipe gestures: entries of five '::'-separated fields (id, 3/4, action, component, uri). */
    public static String getDockGestures(Context context) {
        // Returns null rather than "" when unset, so callers must handle null before splitting the
        // entries.
        return prefs(context).getString("pref_dock_gestures", null);
    }

    public static void setDockGestures(Context context, String gestures) {
        prefs(context).edit().putString("pref_dock_gestures", gestures).apply();
    }

    public static boolean areGesturesEnabled(Context context) {
        // Off by default; setGesturesEnabled writes the same key.
        return prefs(context).getBoolean("pref_dock_allow_dock_icon_gesture", false);
    }

    public static void setGesturesEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("pref_dock_allow_dock_icon_gesture", enabled).apply();
    }

    public static void setThemeName(Context context, String name) {
        prefs(context).edit().putString("pref_theme_name", name).apply();
    }

    /** The icon pack folder of the applied theme, under ICON_PACK_DIR; "" for none. */
    public static void setThemeFolder(Context context, String folder) {
        // Writes the key getIconPackFolder reads.
        prefs(context).edit().putString("pref_icon_pack_folder", folder).apply();
    }

    /** The icon layout style: "clip" or "grid2". */
    public static String getLayoutStyle(Context context) {
        return prefs(context).getString("pref_layout_style", "clip");
    }

    public static void setLayoutStyle(Context context, String style) {
        // Writes the key getLayoutStyle reads and initDefaultLayoutPrefs seeds.
        prefs(context).edit().putString("pref_layout_style", style).apply();
    }

    /** Which built-in themes the store lists: 2 the S themes, 0, 1 and 3 the L theme. */
    public static int getThemeTabStyle(Context context) {
        return prefs(context).getInt("pref_theme_tab_style", 0);
    }

    /** How the wallpaper tab picks an image: 0 the launcher's own picker, 1 any app. */
    public static int getWallpaperMode(Context context) {
        return prefs(context).getInt("pref_wallpaper_mode", 0);
    }

    /** The theme server's address, ending in "/"; "" when none is set (nothing is fetched). */
    public static String getThemeServerUrl(Context context) {
        // Empty when unset.
        return prefs(context).getString("pref_theme_server_url", "");
    }

    // Folders

    private static boolean homeUnlocked;

    /** Material folders (full width, pages, colours) unless the native style is chosen. */
    public static boolean isMaterialFolder(Context context) {
        // Any stored value other than the native-style string, including a missing key (null),
        // counts as material.
        return !"android_native_style".equals(prefs(context).getString("pref_folder_style", null));
    }

    /** The ids of the folders sorted by name. */
    public static java.util.Set<String> getSortedFolderIds(Context context) {
        // Returns a copy, empty when unset, so callers can change it without touching the set the
        // preferences hold.
        return new java.util.HashSet<>(prefs(context).getStringSet("pref_sorted_folder_ids", new java.util.HashSet<String>()));
    }

    public static void setSortedFolderIds(Context context, java.util.Set<String> ids) {
        // Copies the argument so the caller's later changes don't reach the saved set; a null
        // argument throws NullPointerException in the HashSet constructor.
        prefs(context).edit().putStringSet("pref_sorted_folder_ids", new java.util.HashSet<>(ids)).apply();
    }

    public static int getFolderTextColor(Context context) {
        return prefs(context).getInt("pref_folder_text_color", 0xFF424242);
    }

    /** Marks an ad placement as due. */
    public static void setAdFlag(Context context, String flag) {
        // The flag string itself is the key and the value is always true; nothing in this class
        // sets it back to false.
        prefs(context).edit().putBoolean(flag, true).apply();
    }

    /** Zoom, Circle, CircleSpeedy or SlideUp. */
    public static String getFolderAnimStyle(Context context) {
        return prefs(context).getString("pref_folder_transition_animation", "Zoom");
    }

    public static boolean isHomeLocked(Context context) {
        // The persisted lock setting; the in-memory unlock state is kept apart through
        // setUnlocked.
        return prefs(context).getBoolean("pref_desktop_lock_desktop", false);
    }

    /** The locked home screen was unlocked since the launcher started. */
    public static boolean isUnlocked(Context context) {
        // Reads the static field set by setUnlocked, not the preferences. The state therefore
        // starts false and is lost when the process ends.
        return homeUnlocked;
    }

    public static void setUnlocked(boolean unlocked) {
        // One value shared by every caller in the process.
        homeUnlocked = unlocked;
    }


    /** The folders shown as their first app's icon, as ":id;" entries. */
    public static String getCoverFolders(Context context) {
        // For folders 12 and 7 the string is ":12;:7;"; the delimiters let ":" + id + ";" match
        // only a whole id, so 2 does not match inside 12.
        return prefs(context).getString("pref_cover_folders", "");
    }

    public static void saveCoverFolders(Context context, String folders) {
        prefs(context).edit().putString("pref_cover_folders", folders).apply();
    }

    /** The background colour of classic folders; -1 for none. */
    public static int getFolderColor(Context context) {
        // -1 when unset.
        return prefs(context).getInt("pref_folder_background_color", -1);
    }

    /** The folder icon's background shape, 1 to 8 (5: the custom picture). */
    public static int getFolderShape(Context context) {
        // Reads the same key as getFolderPreviewStyle; the two return the same value under
        // different names.
        return getFolderPreviewStyle(context);
    }

    public static float getSecondaryIconScale(Context context) {
        // Returns the drawer icon scale; there is no separate key.
        return getDrawerIconScale(context);
    }

    // Drawer: hidden apps, private folder, groups, unlock pattern

    /** The hidden apps, package names separated by ';'. */
    public static String getHiddenApps(Context context) {
        // Empty when no app is hidden.
        return prefs(context).getString("pref_hidden_apps", "");
    }

    public static void setHiddenApps(Context context, String packages) {
        prefs(context).edit().putString("pref_hidden_apps", packages).apply();
    }

    public static boolean isHideAppsEnabled(Context context) {
        // On unless turned off.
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
        // Replaces the whole list.
        prefs(context).edit().putString("pref_private_folder_apps", components).apply();
    }

    /** Apps kept out of the lists, flattened components separated by ';'. */
    public static String getExcludedApps(Context context) {
        // Empty when unset.
        return prefs(context).getString("pref_excluded_apps", "");
    }

    /** The drawer groups: id;name;shown;keepApps; for each group. */
    public static String getDrawerGroups(Context context) {
        // Empty until initDefaultDrawerPrefs or setDrawerGroups writes it.
        return prefs(context).getString("pref_drawer_groups", "");
    }

    public static void setDrawerGroups(Context context, String groups) {
        prefs(context).edit().putString("pref_drawer_groups", groups).apply();
    }


    public static void setUnlockPattern(Context context, String pattern) {
        // Replaces the pattern that getUnlockPattern returns.
        prefs(context).edit().putString("pref_unlock_pattern", pattern).apply();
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
        // Falls back to a fixed theme key when unset; setClockTheme replaces it.
        return prefs(context).getString("pref_clock_theme", "kk_clock_theme_key_default_first");
    }

    public static void setClockTheme(Context context, String key) {
        prefs(context).edit().putString("pref_clock_theme", key).apply();
    }

    /** The dock's cell count after one of its icons is removed, kept by the dock's screen id. */
    public static void saveHotseatCellCount(Context context, long screenId, int count) {
        // One key per dock screen, so screen id 3 is stored under "hotseat_cell_count_3".
        prefs(context).edit().putInt("hotseat_cell_count_" + screenId, count).apply();
    }

    // App drawer

    public static boolean isDrawerCompact(Context context) {
        return prefs(context).getBoolean("pref_drawer_compact", false);
    }

    /** Whether the drawer's folders show their titles. */
    public static boolean isDrawerTitleVisible(Context context) {
        return prefs(context).getBoolean("pref_drawer_show_titles", true);
    }

    public static boolean getHideTitles(Context context) {
        // Inverse of isDrawerTitleVisible, so titles are hidden only when that key is false.
        return !isDrawerTitleVisible(context);
    }

    /** The A-Z bar beside the drawer's pages. */
    public static boolean isQuickAzBarEnabled(Context context) {
        return prefs(context).getBoolean("pref_drawer_enable_quick_A_Z_bar", true);
    }

    // Edit panel

    public static boolean isPrivateFolderEnabled(Context context) {
        return prefs(context).getBoolean("pref_common_enable_private_folder", false);
    }

    /** The drawer's mode code. */
    public static int getDrawerMode(Context context) {
        // 1 when unset.
        return prefs(context).getInt("pref_drawer_mode", 1);
    }

    /** The colour of the colour wallpaper, black when never picked. */
    public static int getColorWallpaper(Context context) {
        return prefs(context).getInt("pref_desktop_kk_color_wallpaper", 0xff000000);
    }

    /** Stores the colour wallpaper and makes it the system wallpaper. */
    public static void setColorWallpaper(Context context, int color) {
        // Saved first, so the colour is stored even if setting the wallpaper fails below.
        prefs(context).edit().putInt("pref_desktop_kk_color_wallpaper", color).apply();
        // A 1 x 1 ARGB bitmap filled with the colour is enough for a single-colour wallpaper.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try {
            android.app.WallpaperManager.getInstance(context).setBitmap(bitmap);
        } catch (java.io.IOException e) {
        }
    }

    /** Offers of other apps at the top of the drawer. */
    public static boolean isAppSuggestionEnabled(Context context) {
        // On unless turned off.
        return prefs(context).getBoolean("pref_drawer_enable_app_suggestions", true);
    }
}
