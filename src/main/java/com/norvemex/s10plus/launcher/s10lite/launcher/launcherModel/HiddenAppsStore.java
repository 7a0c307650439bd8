package com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * How often the launcher started each app: a count per flattened component, in its own preferences.
 * The edit panel's most-used folder is filled from it.
 */
public class HiddenAppsStore {
    private final SharedPreferences prefs;

    private HiddenAppsStore(Context context) {
        prefs = context.getSharedPreferences("app_launch_counts", Context.MODE_PRIVATE);
    }

    public static HiddenAppsStore getInstance(Context context) {
        return new HiddenAppsStore(context);
    }

    public void recordLaunch(ComponentName component) {
        String key = component.flattenToString();
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    /** The started apps, least used first (ties by name), so a walk from the end meets the most used first. */
    public List<String> getAppList() {
        Map<String, ?> counts = prefs.getAll();
        List<String> apps = new ArrayList<>(new TreeSet<>(counts.keySet()));
        apps.sort(Comparator.comparingInt(app -> (Integer) counts.get(app)));
        return apps;
    }
}
