/*
 * Gesture settings. Each of the first eight rows on the screen gets its own click listener, and
 * each row's summary shows the label for its stored code. startAppChooser offers the list of
 * actions: most picks store their code at once, while the app action opens a second list of
 * launcher activities and stores both the package;class string and the code. Codes and labels come
 * from two parallel string arrays, so both arrays must keep the same order and length.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import java.util.Arrays;
import java.util.List;

/**
 * Settings screen for the home screen gestures. Each row stores the action code the launcher's
 * gesture handler reads under the row's key; "open app" also stores "package;class" under the key
 * with "_string" appended.
 */
public class GesturePreFragment extends LauncherPreFragment {
    /**
     * Must equal the entry in pref_gesture_action_values whose choice means opening an app.
     */
    static final String APP_ACTION = "6";

    /** Lets the user pick the row's action, and for "open app" the app, then stores the choice. */
    public static void startAppChooser(final Activity activity, final Preference preference) {
        final String[] values = activity.getResources().getStringArray(R.array.pref_gesture_action_values);
        new AlertDialog.Builder(activity).setTitle(preference.getTitle())
                .setItems(R.array.pref_gesture_action_entries, (dialog, which) -> {
                    // Picking the app action stores nothing yet; the code is written only after an
                    // app is chosen, so dismissing the second list keeps the old setting.
                    if (APP_ACTION.equals(values[which])) {
                        chooseApp(activity, preference);
                    } else {
                        // Any other action is stored directly as its code from the values array.
                        LauncherSettings.putString(activity, preference.getKey(), values[which]);
                        updateSummary(activity, preference);
                    }
                }).show();
    }

    private static void chooseApp(final Activity activity, final Preference preference) {
        final PackageManager pm = activity.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Every activity that appears in a launcher, in the order the package manager returns
        // them; apps and labels share the same indexes.
        final List<ResolveInfo> apps = pm.queryIntentActivities(main, 0);
        CharSequence[] labels = new CharSequence[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = apps.get(i).loadLabel(pm);
        }
        new AlertDialog.Builder(activity).setTitle(preference.getTitle()).setItems(labels, (dialog, which) -> {
            ResolveInfo info = apps.get(which);
            // The app string is written before the code, so a reader that sees the app code finds
            // the string already stored; for a row keyed k, this sets k_string to "package;class".
            LauncherSettings.putString(activity, preference.getKey() + "_string",
                    info.activityInfo.packageName + ";" + info.activityInfo.name);
            LauncherSettings.putString(activity, preference.getKey(), APP_ACTION);
            updateSummary(activity, preference);
        }).show();
    }

    static void updateSummary(Context context, Preference preference) {
        // A missing setting counts as "0", and a code not found in the values array leaves the
        // summary blank.
        String code = LauncherSettings.getString(context, preference.getKey(), "0");
        // The position of the code in the values array selects the label at the same position in
        // the entries array.
        int index = Arrays.asList(context.getResources().getStringArray(R.array.pref_gesture_action_values)).indexOf(code);
        preference.setSummary(index < 0 ? "" : context.getResources().getStringArray(R.array.pref_gesture_action_entries)[index]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_gesture);
        Preference.OnPreferenceClickListener[] listeners = {
                new GestureClickListener1(this), new GestureClickListener2(this), new GestureClickListener3(this),
                new GestureClickListener4(this), new GestureClickListener5(this), new GestureClickListener6(this),
                new GestureClickListener7(this), new GestureClickListener8(this)};
        // Listeners are matched to rows by position, so the XML screen must list at least eight
        // rows in the matching order; any rows past the eighth get no listener.
        for (int i = 0; i < listeners.length; i++) {
            Preference row = getPreferenceScreen().getPreference(i);
            row.setOnPreferenceClickListener(listeners[i]);
            updateSummary(activity, row);
        }
    }
}
