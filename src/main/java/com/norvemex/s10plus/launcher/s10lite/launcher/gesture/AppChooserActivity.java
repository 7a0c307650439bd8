/*
 * Lists every launchable activity by its label, sorted with the platform's display-name
 * comparator, and returns the tapped one to the caller's onActivityResult under the request code
 * given to start. The apps list and the adapter's labels are built in the same order, so a list
 * position indexes apps directly.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.gesture;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the app a dock gesture opens. The result (to the request code given: 3 swipe up,
 * 4 swipe down) carries "component" as "pkg;cls;label".
 */
public class AppChooserActivity extends ListActivity {
    public static final String EXTRA_COMPONENT = "component";
    private final List<ResolveInfo> apps = new ArrayList<>();

    public static void start(Activity activity, int code) {
        activity.startActivityForResult(new Intent(activity, AppChooserActivity.class), code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        // MAIN with LAUNCHER matches the activities a home screen shows; flags of 0 add no further
        // filtering.
        apps.addAll(pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0));
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo info : apps) {
            labels.add(info.loadLabel(pm));
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        ResolveInfo info = apps.get(position);
        ComponentName cn = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        // The label goes last in the string. Backing out without a tap finishes with no setResult,
        // so the caller gets RESULT_CANCELED and no data.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_COMPONENT, cn.getPackageName() + ";" + cn.getClassName() + ";"
                + info.loadLabel(getPackageManager())));
        finish();
    }
}
