/*
 * Lists the drawer groups and opens the editor for the one tapped. loadGroups rebuilds groups from
 * a fixed, non-editable all-apps entry followed by the records parsed from the LauncherSettings
 * group string, four semicolon-separated fields each. Tapping an editable row launches
 * AppsDrawerGroupSelectAppsActivity with request code ACTION_UPDATE. A RESULT_OK for that code
 * reloads groups and refreshes the adapter. saveGroups writes the editable groups back in the same
 * format.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import java.util.ArrayList;

public class AppsDrawerGroupsActivity extends BaseCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so a failed
     * first attempt is retried once with that flag.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AppsDrawerGroupsActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private DrawerGroupsAdapter groupsAdapter;
    ArrayList<AppGroup> groups;

    /**
     * Clears and refills the same list object rather than replacing it, so existing references to
     * groups see the new contents.
     */
    private void loadGroups() {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        else {
            groups.clear();
        }
        // Index 0 is always the built-in all-apps group. It is marked not editable, so a tap on it
        // only shows a toast.
        groups.add(new AppGroup("APPS", getString(R.string.all_apps_button_label), 1, 1, false));
        String data = LauncherSettings.getDrawerGroups(this);
        if (data != null && !data.isEmpty()) {
            String[] points = data.split(";");
            // If the token count is not a multiple of four, no stored group is loaded at all.
            // String.split drops trailing empty tokens, so g1;Work;1;0; yields exactly four.
            if (points.length % 4 == 0) {
                //group id;groupname;ishasapps;iskeepapps
                for (int i = 0; i < points.length; i = i + 4) {
                    try {
                        // A record with any empty field is skipped. A record whose third or fourth
                        // field is not an integer is dropped by the catch below.
                        if (points[i] == null || points[i].isEmpty()) continue;
                        if (points[i + 1] == null || points[i + 1].isEmpty()) continue;
                        if (points[i + 2] == null || points[i + 2].isEmpty()) continue;
                        if (points[i + 3] == null || points[i + 3].isEmpty()) continue;

                        groups.add(new AppGroup(points[i], points[i + 1], Integer.parseInt(points[i + 2]), Integer .parseInt(points[i + 3]), true));
                    }
                    catch (NumberFormatException e) {
                    }
                }
            }
        }
    }

    /**
     * Writes only editable groups, so the built-in entry is left out and the result reads back
     * through loadGroups. When groups is null or empty it returns at once and the stored string is
     * left untouched.
     */
    protected final void saveGroups(Context context) {
        if (groups == null || groups.size() == 0) {
            return;
        }
        StringBuffer group = new StringBuffer();
        for (AppGroup ag : groups) {
            if (ag.editable) {
                group.append(ag.id).append(";").append(ag.name).append(";").append(ag.visibleState).append(";").append(ag.keepApps).append(";");
            }
        }
        LauncherSettings.setDrawerGroups(context, group.toString());
    }

    /**
     * Request code shared with AppsDrawerGroupSelectAppsActivity.start and matched in
     * onActivityResult.
     */
    public static final int ACTION_UPDATE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTION_UPDATE: {
                    if (groupsAdapter != null) {
                        loadGroups();
                        groupsAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    protected LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LayoutInflater factoryInflater = LayoutInflater.from(this);
        this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View groupsView = factoryInflater.inflate(R.layout.activity_drawer_groups, null);
        ListView groupsList = (ListView) groupsView.findViewById(R.id.groups_list);
        loadGroups();
        groupsAdapter = new DrawerGroupsAdapter(this, this);
        groupsList.setAdapter(groupsAdapter);
        groupsList.setOnItemClickListener(this);

        setContentView(groupsView);
        setTitle(R.string.drawer_groups);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override //AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes groups directly, so the list rows must follow the order of groups.
        AppGroup group = groups.get(i);
        if (group.editable) {
            AppsDrawerGroupSelectAppsActivity.start(this, group);
        }
        else {
            Toast.makeText(this, R.string.drawer_groups_toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
