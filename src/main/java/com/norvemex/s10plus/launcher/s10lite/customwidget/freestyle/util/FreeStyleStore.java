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
}
