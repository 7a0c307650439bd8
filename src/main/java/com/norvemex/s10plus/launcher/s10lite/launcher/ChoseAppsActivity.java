package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import java.util.ArrayList;

/**
 * The multi-app picker; it returns the picked apps under "intent_key_apps". Only the entry points
 * the settings screens and the folders call are here.
 */
public class ChoseAppsActivity extends Activity {
    public static void startForResult(Activity activity, ArrayList<ComponentName> selected, String title, int requestCode) {
        startForResult(activity, selected, null, title, requestCode);
    }

    /** excluded: "package;" prefixes of apps that are not offered. */
    public static void startForResult(Activity activity, ArrayList<ComponentName> selected, String excluded, String title, int requestCode) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class).putParcelableArrayListExtra("intent_key_selected", selected)
                .putExtra("intent_key_excluded", excluded).putExtra("intent_key_title", title);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, ArrayList<ComponentName> selected, String excludedApps, String title,
                             int requestCode) {
        startForResult(activity, selected, excludedApps, title, requestCode);
    }
}
