package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import java.util.ArrayList;

/**
 * The multi-app picker; it returns the picked components in "intent_key_apps". Here only how
 * the folders start it (the drawer's part writes the screen).
 */
public class ChoseAppsActivity extends Activity {
    public static void start(Activity activity, ArrayList<ComponentName> selected, String excludedApps, String title,
                             int requestCode) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putParcelableArrayListExtra("intent_key_selected_apps", selected);
        intent.putExtra("intent_key_excluded_apps", excludedApps);
        intent.putExtra("intent_key_title", title);
        activity.startActivityForResult(intent, requestCode);
    }
}
