/*
 * Keeps every free-style widget's settings in one private preferences file, each key being the
 * widget id, an underscore and a field such as "apps" or "count". Getters return fixed defaults
 * for a widget with nothing saved, and deleteWidget removes all of a widget's keys at once. Each
 * setter writes with apply, so the new value can be read at once and reaches disk later.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings and apps of each free-style widget, under keys that start with its widget id.
 */
public final class FreeStyleStore {
    /**
     * Every method reads and writes this one file.
     */
    static final String PREFS_NAME = "free_style_widgets";

    private FreeStyleStore() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Removes everything stored for the widget. */
    public static void deleteWidget(Context context, int widgetId) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The underscore keeps widgets apart: widget 1's prefix "1_" does not match widget 12's
        // keys, which start "12_".
        String prefix = widgetId + "_";
        // All removals go into one editor and a single apply.
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * Saves the widget's apps as "position:component;" entries; temp keeps them apart as the
     * list being edited (the picker's working copy).
     */
    public static void saveApps(Context context, int widgetId, java.util.ArrayList<FreeStyleAppInfo> apps, boolean temp) {
        StringBuilder value = new StringBuilder();
        for (FreeStyleAppInfo app : apps) {
            // flattenToString joins package and class with a slash, and the position comes before
            // the first colon, so slot 2 becomes "2:pkg/.Main;".
            value.append(app.getPosition()).append(':').append(app.getComponentName().flattenToString()).append(';');
        }
        // An empty list is saved as an empty value, not removed, so loadApps then returns an empty
        // list rather than null.
        prefs(context).edit().putString(widgetId + (temp ? "_apps_temp" : "_apps"), value.toString()).apply();
    }

    /** The saved apps, or null when none were saved. */
    public static java.util.ArrayList<FreeStyleAppInfo> loadApps(Context context, int widgetId, boolean temp) {
        String value = prefs(context).getString(widgetId + (temp ? "_apps_temp" : "_apps"), null);
        if (value == null) {
            // Null only when nothing was ever saved under this key.
            return null;
        }
        java.util.ArrayList<FreeStyleAppInfo> apps = new java.util.ArrayList<>();
        // split drops the empty piece after the last ';'. Entries without a colon or with an
        // unreadable component are skipped, and a position that is not a number throws
        // NumberFormatException.
        for (String entry : value.split(";")) {
            int colon = entry.indexOf(':');
            android.content.ComponentName cn = colon < 0 ? null : android.content.ComponentName.unflattenFromString(entry.substring(colon + 1));
            if (cn != null) {
                apps.add(new FreeStyleAppInfo(Integer.parseInt(entry.substring(0, colon)), cn));
            }
        }
        return apps;
    }

    /** The setup screens' extras; the drop flag goes through the style picker under one key. */
    public static final String EXTRA_IS_DROP_WIDGET = "is_drop_widget";
    public static final String EXTRA_WIDGET_CREATE_FLAG = EXTRA_IS_DROP_WIDGET;
    public static final String EXTRA_IS_NEW_WIDGET = "is_new_widget";

    /** 101 ring, 102 heart; 0 while the widget has no style. */
    public static int getStyleType(Context context, int widgetId) {
        return prefs(context).getInt(widgetId + "_style", 0);
    }

    /** Saves the style, which is what the widget's view reports as its span count. */
    public static void setSpanCount(Context context, int widgetId, int styleType) {
        // Written under the same key that getStyleType reads.
        prefs(context).edit().putInt(widgetId + "_style", styleType).apply();
    }

    /** How many app slots the widget shows; 0 before its settings are saved. */
    public static int getAppCount(Context context, int widgetId) {
        return prefs(context).getInt(widgetId + "_count", 0);
    }

    public static void setAppCount(Context context, int widgetId, int count) {
        prefs(context).edit().putInt(widgetId + "_count", count).apply();
    }

    /** The widget's size in percent of its cells, 30 to 100. */
    public static int getWidgetSize(Context context, int widgetId) {
        return prefs(context).getInt(widgetId + "_size", 100);
    }

    public static void setWidgetSize(Context context, int widgetId, int percent) {
        // Stored as given, with no check against the 30 to 100 range.
        prefs(context).edit().putInt(widgetId + "_size", percent).apply();
    }

    /** Columns, 2 to 4. */
    public static int getColumnSize(Context context, int widgetId) {
        return prefs(context).getInt(widgetId + "_columns", 4);
    }

    /** Rows, 2 to 4. */
    public static int getRowSize(Context context, int widgetId) {
        return prefs(context).getInt(widgetId + "_rows", 4);
    }

    public static boolean isShowAppName(Context context, int widgetId) {
        // False when unset, so names stay hidden until the setting is saved.
        return prefs(context).getBoolean(widgetId + "_names", false);
    }

    public static void setShowAppName(Context context, int widgetId, boolean show) {
        prefs(context).edit().putBoolean(widgetId + "_names", show).apply();
    }

    public static void setColumnSize(Context context, int widgetId, int columns) {
        // Stored as given; columns and rows are not checked against 2 to 4 here.
        prefs(context).edit().putInt(widgetId + "_columns", columns).apply();
    }

    public static void setRowSize(Context context, int widgetId, int rows) {
        prefs(context).edit().putInt(widgetId + "_rows", rows).apply();
    }
}
