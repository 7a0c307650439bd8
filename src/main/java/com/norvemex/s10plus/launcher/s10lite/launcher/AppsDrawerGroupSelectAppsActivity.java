/*
 * Lets the user rename one drawer group, pick its apps and set its keep-apps flag, then writes the
 * result back and returns to the caller. start packs the group's id, name and keep-apps value into
 * extras and launches for a result with AppsDrawerGroupsActivity.ACTION_UPDATE. onCreate reads
 * those extras, wires the buttons and the list, and starts LoadAppsTask. selectedComponents stays
 * null until it is assigned, so before then ItemClick does nothing and saveGroup falls back to the
 * stored apps. Done runs saveGroup, which rewrites the group's rows in GroupDatabase and its
 * four-field record in the LauncherSettings group string.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GroupDatabase;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GroupAppEntry;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import java.util.ArrayList;

public class AppsDrawerGroupSelectAppsActivity extends BaseCompatActivity {

    /**
     * The keep-apps value travels as an extra and is read back in onCreate as an int that defaults
     * to 1. If startActivityForResult throws, the launch is retried once with
     * FLAG_ACTIVITY_NEW_TASK, and an exception from the retry reaches the caller.
     */
    public static void start(Activity activity, AppGroup group) {
        Intent intent = new Intent(activity, AppsDrawerGroupSelectAppsActivity.class);
        intent.putExtra(AppsDrawerGroupSelectAppsActivity.EXTRA_GROUP_ID, group.id);
        intent.putExtra(AppsDrawerGroupSelectAppsActivity.EXTRA_GROUP_NAME, group.name);
        intent.putExtra(AppsDrawerGroupSelectAppsActivity.EXTRA_GROUP_ISKEEPAPPS, group.keepApps);
        try {
            activity.startActivityForResult(intent, AppsDrawerGroupsActivity.ACTION_UPDATE);
        } catch (Exception ex) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, AppsDrawerGroupsActivity.ACTION_UPDATE);
        }
    }

    public static final String EXTRA_GROUP_ID = "extra_group_id";
    public static final String EXTRA_GROUP_NAME = "extra_group_name";
    public static final String EXTRA_GROUP_ISKEEPAPPS = "extra_group_is_keepapps";

    /**
     * Id of the group being edited. It keys both the database rows and the record in the settings
     * string.
     */
    String groupId;
    /**
     * Components currently ticked. It is null until assigned, and both ItemClick and saveGroup
     * check for that.
     */
    ArrayList<ComponentName> selectedComponents;
    GroupDatabase groupDatabase;
    /**
     * Apps offered for selection. addSelectedApps appends to it and onDestroy empties it.
     */
    ArrayList<AppInfo> allApps;
    LauncherModel model;
    private LinearLayout buttonLayout;
    HiddenAppsAdapter appAdapter;
    Drawable defaultIcon;
    private EditText nameEdit;
    CheckBox keepAppsCheckBox;
    ListView appList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_group_select_apps);

        Intent intent = getIntent();
        groupId = intent.getStringExtra(EXTRA_GROUP_ID);
        String groupName = intent.getStringExtra(EXTRA_GROUP_NAME);
        // A missing extra counts as 1, so the checkbox starts ticked.
        int iskeepapps = intent.getIntExtra(EXTRA_GROUP_ISKEEPAPPS, 1);
        nameEdit = (EditText)findViewById(R.id.group_edit);
        View keepAppsLayout = findViewById(R.id.group_iskeepapps);
        keepAppsCheckBox = (CheckBox)findViewById(R.id.group_checkbox);
        appList = (ListView)findViewById(R.id.group_applist);

        LauncherAppState app = LauncherAppState.getInstance();
        model = app.getModel();
        defaultIcon = new FastBitmapDrawable(app.getIconCache().getDefaultIcon());
        setTitle(groupName);

        nameEdit.setText(groupName);
        keepAppsCheckBox.setChecked(iskeepapps == 1 ? true : false);

        buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
        buttonLayout.setVisibility(View.VISIBLE);

        Button ok = (Button) findViewById(R.id.done);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGroup();
                // This runs after saveGroup whatever happened inside it, so the caller gets
                // RESULT_OK and reloads its list even when saving caught an exception.
                setResult(RESULT_OK);
                finish();
            }
        });

        Button cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // Tapping anywhere on the keep-apps row flips the checkbox, not only taps on the box
        // itself.
        keepAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepAppsCheckBox.setChecked(!keepAppsCheckBox.isChecked());
            }
        });

        appAdapter = new HiddenAppsAdapter(this);
        appList.setAdapter(appAdapter);

        // Start loading apps
        new LoadAppsTask(this).execute();
    }

    /**
     * Toggles the tapped app in selectedComponents and shows the new state on the row's mark
     * checkbox. The row's tag must hold its AppInfo. Before selectedComponents is assigned, a tap
     * changes nothing.
     */
    public void ItemClick(View v) {
        AppInfo i = (AppInfo) v.getTag();

        CheckBox c = (CheckBox) v.findViewById(R.id.mark);
        if (selectedComponents != null) {
            if (selectedComponents.contains(i.componentName)) {
                //unselect
                selectedComponents.remove(i.componentName);
                c.setChecked(false);
            }
            else {
                selectedComponents.add(i.componentName);
                c.setChecked(true);
            }
        }
    }

    /**
     * Appends each app from apps that is selected and not yet in allApps, matching on the string
     * form of the component name, so an app listed twice in the input is added once. Nothing
     * happens when the selection is null or empty; otherwise allApps must be non-null.
     */
    public final void addSelectedApps(ArrayList<AppInfo> apps) {
        if (selectedComponents != null && selectedComponents.size() > 0) {
            for (AppInfo app : apps) {
                if (selectedComponents.contains(app.componentName)) {
                    boolean isIn = false;
                    for (AppInfo nowApp : allApps) {
                        if (TextUtils.equals("" + nowApp.componentName, "" + app.componentName)) {
                            isIn = true;
                            break;
                        }
                    }
                    // only add apps that are not in the list yet
                    if (!isIn) {
                        allApps.add(app);
                    }
                }
            }
        }
    }

    /**
     * Stores the group in two places. First the database rows are rewritten. Then the settings
     * string, which holds four fields per group, is rebuilt with this group's record replaced; a
     * group id that is absent from the string is not appended. Any exception is printed and
     * swallowed, and database writes made before it stay.
     */
    protected final void saveGroup() {
        try {
            if (groupDatabase == null) {
                groupDatabase = GroupDatabase.getInstance(this);
            }
            //save to db
            GroupDatabase db = groupDatabase;
            String groupId = this.groupId;
            ArrayList<ComponentName> apps = selectedComponents;
            if (apps == null) {
                // Done before LoadAppsTask read the group: its stored apps stay.
                apps = db.getGroupApps(groupId);
            }
            // Clearing first makes the insert loop a full replacement, so unticked apps drop out.
            // Each component is stored in its short flattened form.
            db.clearGroup(groupId);
            for (ComponentName cn : apps) {
                db.insert(new GroupAppEntry(groupId, cn.flattenToShortString()));
            }

            //save to settings
            StringBuffer sb = new StringBuffer();
            // Semicolons are stripped from the name because they separate fields. For id g1, name
            // Work;Home, two apps and the box ticked, the record is g1;WorkHome;1;1;. The third
            // field is 1 whenever any app is stored.
            sb.append(groupId).append(";").append(nameEdit.getText().toString().replace(";", "")).append(";").append(apps.size() != 0 ? 1 : 0).append(";").append(keepAppsCheckBox.isChecked() ? 1 : 0).append(";");
            //get all, if have same, replace it
            StringBuffer sbAll = new StringBuffer();
            String allString = LauncherSettings.getDrawerGroups(this);
            String[] all = allString.split(";");
            // Walks the stored string four tokens at a time, id first. Other groups are copied
            // unchanged and sb is swapped in where the id matches, so group order is kept.
            for (int i = 0; i < all.length; i = i + 4) {
                if (TextUtils.equals(all[i], groupId)) {
                    sbAll.append(sb.toString());
                }
                else {
                    sbAll.append(all[i]).append(";").append(all[i + 1]).append(";").append(all[i + 2]).append(";").append(all[i + 3]).append(";");
                }
            }
            LauncherSettings.setDrawerGroups(this, sbAll.toString());


            setResult(RESULT_OK);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Hands allApps to the three static Launcher calls in this order: prepare, then the drawer
     * update, then the update for this group.
     */
    public final void applyToLauncher() {
        Launcher.prepareGroupApps(allApps);
        Launcher.updateDrawerApps(this, allApps);
        Launcher.updateGroupApps(this, allApps, groupId);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the lists before dropping the references, so nothing held elsewhere keeps their
        // contents after the activity ends.
        if (allApps != null) {
            allApps.clear();
        }
        allApps = null;
        defaultIcon = null;
        groupDatabase = null;
        if (selectedComponents != null) {
            selectedComponents.clear();
        }
        selectedComponents = null;

    }

}
