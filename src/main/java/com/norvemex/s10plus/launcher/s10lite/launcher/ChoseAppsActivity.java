/*
 * Lets the user tick apps from the launcher's full app list and returns the choice to the caller.
 * The start methods put the selection, exclusions, title or package list into the intent. onCreate
 * filters and sorts the apps, builds a multiple-choice list whose rows match the sorted list by
 * index, and pre-ticks rows. The OK button calls returnApps, which reads the ticked rows back and
 * finishes with the result. The form of the result is chosen by whether the "intent_key_packages"
 * extra is present.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The multi-app picker; it returns the picked apps under "intent_key_apps": flattened components
 * joined by ';', or, when started for packages, the list of their package names.
 */
public class ChoseAppsActivity extends Activity {
    public static void startForResult(Activity activity, ArrayList<ComponentName> selected, String title, int requestCode) {
        startForResult(activity, selected, null, title, requestCode);
    }

    /** excluded: "package;" prefixes of apps that are not offered. */
    public static void startForResult(Activity activity, ArrayList<ComponentName> selected, String excluded, String title, int requestCode) {
        // The selection travels as a parcelable list; excluded and title may be null, and onCreate
        // skips them when they are.
        Intent intent = new Intent(activity, ChoseAppsActivity.class).putParcelableArrayListExtra("intent_key_selected", selected)
                .putExtra("intent_key_excluded", excluded).putExtra("intent_key_title", title);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Picks components: the ticked ones are given, the result a list of components. */
    public static void start(Activity activity, ArrayList<ComponentName> selected, String excludedApps, String title,
                             int requestCode) {
        // Only forwards to startForResult, so the result is the ';'-joined component string, not a
        // list.
        startForResult(activity, selected, excludedApps, title, requestCode);
    }

    public static void startForPackages(Activity activity, String packages, int requestCode) {
        // A null packages value is replaced so that the extra is always present; onCreate tests
        // that presence to switch to package mode.
        activity.startActivityForResult(new Intent(activity, ChoseAppsActivity.class)
                .putExtra("intent_key_packages", packages == null ? "" : packages), requestCode);
    }

    /**
     * Sorted by app name; row i of the list and apps.get(i) are the same app, which returnApps
     * relies on.
     */
    ArrayList<AppInfo> apps;
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getStringExtra("intent_key_title") != null) {
            setTitle(intent.getStringExtra("intent_key_title"));
        }
        String excluded = intent.getStringExtra("intent_key_excluded");
        String packages = intent.getStringExtra("intent_key_packages");
        ArrayList<ComponentName> selected = intent.getParcelableArrayListExtra("intent_key_selected");
        apps = new ArrayList<>();
        for (AppInfo app : LauncherAppState.getInstance().getModel().allAppsList.data) {
            // Both sides are wrapped in ';' so only whole package names match: excluded
            // "com.a;com.b;" becomes ";com.a;com.b;", which contains ";com.b;" but not ";b;". An
            // entry without its trailing ';' is never matched.
            if (excluded == null || !(";" + excluded).contains(";" + app.componentName.getPackageName() + ";")) {
                apps.add(app);
            }
        }
        // Sorting must happen before the labels are built, or the labels would not line up with
        // apps.
        Collections.sort(apps, LauncherModel.getAppNameComparator());
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (AppInfo app : apps) {
            labels.add(app.title);
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        for (int i = 0; i < apps.size(); i++) {
            ComponentName cn = apps.get(i).componentName;
            // A given selection wins over the package list; with neither, every row starts
            // unticked.
            list.setItemChecked(i, selected != null ? selected.contains(cn)
                    : packages != null && (";" + packages).contains(";" + cn.getPackageName() + ";"));
        }
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        // The result form is fixed here: package names when the activity was started with a
        // package list, otherwise the component string.
        ok.setOnClickListener(v -> returnApps(packages != null));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The list takes all height left over after the button (height 0 with weight 1); -1 and -2
        // are MATCH_PARENT and WRAP_CONTENT.
        layout.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        layout.addView(ok, new LinearLayout.LayoutParams(-1, -2));
        setContentView(layout);
    }

    /**
     * Walks the rows in list order and gathers both result forms, then returns only the one asked
     * for. Two ticked activities of package p give packages [p] but components "p/.A;p/.B;", each
     * component followed by ';'. With nothing ticked the result is an empty list or empty string,
     * still with RESULT_OK.
     */
    void returnApps(boolean asPackages) {
        ArrayList<String> packages = new ArrayList<>();
        StringBuilder components = new StringBuilder();
        for (int i = 0; i < apps.size(); i++) {
            if (list.isItemChecked(i)) {
                ComponentName cn = apps.get(i).componentName;
                if (!packages.contains(cn.getPackageName())) {
                    packages.add(cn.getPackageName());
                }
                components.append(cn.flattenToString()).append(';');
            }
        }
        Intent data = new Intent();
        if (asPackages) {
            data.putStringArrayListExtra("intent_key_apps", packages);
        } else {
            data.putExtra("intent_key_apps", components.toString());
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
