package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings and apps of each free-style widget, under keys that start with its widget id.
 */
public final class FreeStyleStore {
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
        String prefix = widgetId + "_";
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
            value.append(app.getPosition()).append(':').append(app.getComponentName().flattenToString()).append(';');
        }
        prefs(context).edit().putString(widgetId + (temp ? "_apps_temp" : "_apps"), value.toString()).apply();
    }

    /** The saved apps, or null when none were saved. */
    public static java.util.ArrayList<FreeStyleAppInfo> loadApps(Context context, int widgetId, boolean temp) {
        String value = prefs(context).getString(widgetId + (temp ? "_apps_temp" : "_apps"), null);
        if (value == null) {
            return null;
        }
        java.util.ArrayList<FreeStyleAppInfo> apps = new java.util.ArrayList<>();
        for (String entry : value.split(";")) {
            int colon = entry.indexOf(':');
            android.content.ComponentName cn = colon < 0 ? null : android.content.ComponentName.unflattenFromString(entry.substring(colon + 1));
            if (cn != null) {
                apps.add(new FreeStyleAppInfo(Integer.parseInt(entry.substring(0, colon)), cn));
            }
        }
        return apps;
    }
}
