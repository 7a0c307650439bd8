/*
 * Counts launches per component in a private preferences file and reads the counts back as a
 * ranked list. recordLaunch adds one to the stored count. getAppList orders the keys by count and
 * drops any component whose activity the package manager no longer resolves.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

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
    private static HiddenAppsStore instance;
    private final SharedPreferences prefs;
    private final PackageManager packageManager;

    private HiddenAppsStore(Context context) {
        prefs = context.getSharedPreferences("app_launch_counts", Context.MODE_PRIVATE);
        packageManager = context.getPackageManager();
    }

    public static synchronized HiddenAppsStore getInstance(Context context) {
        if (instance == null) {
            instance = new HiddenAppsStore(context.getApplicationContext());
        }
        return instance;
    }

    public void recordLaunch(ComponentName component) {
        String key = component.flattenToString();
        // A key with no stored value counts as 0, so an app's first launch stores 1.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    /** The started apps still installed, least used first (ties by name), so a walk from the end meets the most used first. */
    public List<String> getAppList() {
        Map<String, ?> counts = prefs.getAll();
        // The TreeSet first puts the keys in name order, and the stable sort by count below keeps
        // that order among equal counts, so two apps launched 3 times each stay alphabetical.
        List<String> apps = new ArrayList<>(new TreeSet<>(counts.keySet()));
        apps.sort(Comparator.comparingInt(app -> (Integer) counts.get(app)));
        // Components that no longer resolve, such as uninstalled apps, are left out only after
        // sorting; their counts stay in the stored preferences.
        apps.removeIf(app -> packageManager.resolveActivity(
                new Intent().setComponent(ComponentName.unflattenFromString(app)), 0) == null);
        return apps;
    }
}
