/*
 * Lets the user pick apps in one of two modes, chosen by the start-type extra. Normal mode
 * preselects the components passed in and returns the final selection, together with the type and
 * folder id it received, as an activity result. Widget mode reads a widget's app list from
 * FreeStyleStore, sets aside entries at positions beyond heightLimit as hidden, preselects the
 * rest and caps the selection at heightLimit. saveWidgetApps then keeps still-ticked entries in
 * their slots, fills free slots with new picks, appends the hidden entries, stores the list and
 * broadcasts the change.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleAppInfo;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AppsSelectActivity extends Activity {
    public static final int START_TYPE_NORMAL_APP_SELECT = 201;
    public static final int START_TYPE_WIDGET_APP_SELECT = 202;

    public static final String PARAM_KEY_INTENT_START_TYPE = "intent_start_type";
    public static final String PARAM_KEY_INTENT_WIDGET_ID = "intent_widget_id";
    public static final String PARAM_KEY_INTENT_WIDGET_ONCLICK_POSITION = "intent_widget_onclick_position";

    /**
     * -100 means no type was given. Widget mode never sets it, so applyFilter receives -100 there.
     */
    private int selectType = -100;
    int startType;
    private long folderId = -1;

    private int widgetId;
    private int clickPosition;

    /**
     * Number of visible widget slots. Positions 0 to heightLimit - 1 are shown and higher ones are
     * hidden.
     */
    private int heightLimit;
    private ArrayList<FreeStyleAppInfo> widgetApps = null;
    private ArrayList<FreeStyleAppInfo> hiddenApps = new ArrayList<>();
    
    private String broadcastAction;

    /**
     * The app list goes through FreeStyleStore instead of the intent: it is saved under widgetId
     * here and loaded with the same flag in onCreate.
     */
    public static void startWidgetSelect(Context context, int widgetId, int index, String action, ArrayList<FreeStyleAppInfo> appList, int heightLimit) {
        Intent intent = new Intent(context, AppsSelectActivity.class);
        intent.putExtra(PARAM_KEY_INTENT_START_TYPE, START_TYPE_WIDGET_APP_SELECT);
        intent.putExtra(PARAM_KEY_INTENT_WIDGET_ID, widgetId);
        intent.putExtra("intent_widget_broadcast_receiver_action", action);
        intent.putExtra(PARAM_KEY_INTENT_WIDGET_ONCLICK_POSITION, index);
        intent.putExtra("intent_widget_select_hight_limit", heightLimit);
        FreeStyleStore.saveApps(context, widgetId, appList, true);
        context.startActivity(intent);
    }

    private SimpleAllAppsView appsView;
    private Button okButton;
    private Button cancelButton;

    /**
     * Appends each hidden app whose flattened component is not already in selectList. isIn stays
     * true only when no match was found.
     */
    private void addHiddenApps(ArrayList<FreeStyleAppInfo> selectList) {
        if (hiddenApps.size() > 0) {
            for (FreeStyleAppInfo hiddenApp : hiddenApps) {
                boolean isIn = true;
                Iterator<FreeStyleAppInfo> iterator = selectList.iterator();
                while (iterator.hasNext()) {
                    FreeStyleAppInfo selectApp = iterator.next();
                    if (TextUtils.equals(hiddenApp.getComponentName().flattenToString(), selectApp.getComponentName().flattenToString())) {
                        isIn = false;
                        break;
                    }
                }
                if (isIn) {
                    selectList.add(hiddenApp);
                }
            }
        }
    }

    protected final void saveWidgetApps() {
        ArrayList<ComponentName> selectedComponents = appsView.getSelectedComponents();
        ArrayList<ComponentName> removeComponents = new ArrayList<>();
        ArrayList<FreeStyleAppInfo> newList = new ArrayList<>();
        // Existing widget entries that are still ticked keep their FreeStyleAppInfo and position.
        // Their components are then removed, so selectedComponents holds only new picks.
        for (FreeStyleAppInfo freeStyleAppInfo : widgetApps) {
            for (ComponentName coponentName : selectedComponents) {
                if (freeStyleAppInfo.getComponentName().equals(coponentName)) {
                    newList.add(freeStyleAppInfo);
                    removeComponents.add(coponentName);
                    break;
                }
            }
        }
        for (ComponentName removeComponent : removeComponents) {
            selectedComponents.remove(removeComponent);
        }
        // New picks are turned into AppInfo objects from a clone of the model's app list. A
        // selected component that is missing from that list is dropped.
        ArrayList<AppInfo> allApps = (ArrayList<AppInfo>) appsView.launcherModel.allAppsList.data.clone();
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (AppInfo app : allApps) {
            for (ComponentName selectedComponent : selectedComponents) {
                if (app.componentName.equals(selectedComponent)) {
                    apps.add(app);
                    break;
                }
            }
        }

        Collections.sort(apps, LauncherModel.getAppNameComparator());

        // Places each new app, in name order, in the next free slot from clickPosition, wrapping
        // to 0 after heightLimit - 1. Example: heightLimit 4, clickPosition 1, slots 1 and 2
        // taken, new apps A and B. A probes slots 1 and 2, then lands in 3; B starts after the
        // wrap and lands in 0. Because id resumes from startIndex, at most heightLimit slots are
        // probed in total, and an app still waiting when they run out is not placed.
        int startIndex = 0;

        for (AppInfo app : apps) {
            for (int id = startIndex; id < heightLimit; id++) {
                boolean isEmpty = true;
                Iterator<FreeStyleAppInfo> iterator = newList.iterator();
                while (iterator.hasNext()) {
                    FreeStyleAppInfo placedApp = iterator.next();
                    if (placedApp.getPosition() == clickPosition) {
                        isEmpty = false;
                        break;
                    }
                }
                if (isEmpty) {
                    newList.add(new FreeStyleAppInfo(clickPosition, app.componentName));
                    clickPosition++;
                    if (clickPosition > heightLimit - 1) {
                        clickPosition = 0;
                    }
                    startIndex = id + 1;
                    break;
                }
                else {
                    clickPosition++;
                    if (clickPosition > heightLimit - 1) {
                        clickPosition = 0;
                    }
                }
            }
        }

        //add hidden apps to list
        addHiddenApps(newList);

        Intent intent = new Intent();
        // Only these two actions store the list, each with a different saveApps flag. The
        // broadcast carries the same action plus the widget id.
        if (TextUtils.equals(broadcastAction, "com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CHANGE")) {
            FreeStyleStore.saveApps(this, widgetId, newList, false);
            intent.setAction("com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CHANGE");
        }
        else if (TextUtils.equals(broadcastAction, "com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_SETTING_CHANGE")) {
            FreeStyleStore.saveApps(this, widgetId, newList, true);
            intent.setAction("com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_SETTING_CHANGE");
        }
        intent.putExtra("intent_widget_id", widgetId);
        sendBroadcast(intent);
        finish();

    }

    /**
     * Returns the selection under the same extra keys the caller used to start normal mode, along
     * with the unchanged type and folder id.
     */
    protected final void returnSelectedApps() {
        ArrayList<ComponentName> selectedComponents = appsView.getSelectedComponents();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("apps", selectedComponents);
        intent.putExtra("appSelType", selectType);
        intent.putExtra("appDrawerFolderId", folderId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps_selected_activity);

        appsView = (SimpleAllAppsView)findViewById(R.id.apps_content);

        Intent intent = getIntent();
        // A missing start type means normal mode.
        startType = intent.getIntExtra(PARAM_KEY_INTENT_START_TYPE, START_TYPE_NORMAL_APP_SELECT);
        switch (startType) {
            case START_TYPE_NORMAL_APP_SELECT: {
                List<ComponentName> list = intent.getParcelableArrayListExtra("apps");
                selectType = intent.getIntExtra("appSelType", -100);
                folderId = intent.getLongExtra("appDrawerFolderId", -1);

                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        ComponentName componentName = (ComponentName) list.get(i);
                        appsView.selectedComponents.add(componentName);
                    }
                }

                appsView.applyFilter(selectType);
                break;
            }

            case START_TYPE_WIDGET_APP_SELECT: {
                widgetId = intent.getIntExtra(PARAM_KEY_INTENT_WIDGET_ID, -1);
                clickPosition = intent.getIntExtra(PARAM_KEY_INTENT_WIDGET_ONCLICK_POSITION, 0);

                //get broadcast action
                broadcastAction = intent.getStringExtra("intent_widget_broadcast_receiver_action");

                widgetApps = FreeStyleStore.loadApps(this, widgetId, true);
                if (widgetApps != null) {
                    // Read only when stored widget apps exist; otherwise heightLimit stays 0 and
                    // maxSelection is not set. A missing extra gives 1000.
                    heightLimit = intent.getIntExtra("intent_widget_select_hight_limit", 1000);
                    appsView.maxSelection = heightLimit;

                    // With heightLimit 6, positions 0 to 5 stay selectable and 6 and up become
                    // hidden. Removal runs in a second loop because removing from widgetApps
                    // inside its own for-each would throw ConcurrentModificationException.
                    hiddenApps.clear();
                    for (FreeStyleAppInfo widgetApp : widgetApps) {
                        if (widgetApp.getPosition() > heightLimit - 1) {
                            hiddenApps.add(widgetApp);
                        }
                    }
                    for (FreeStyleAppInfo hiddenApp : hiddenApps) {
                        widgetApps.remove(hiddenApp);
                    }

                    for (FreeStyleAppInfo widgetApp : widgetApps) {
                        appsView.selectedComponents.add(widgetApp.getComponentName());
                    }
                }

                appsView.applyFilter(selectType);
                break;
            }
        }

        okButton = (Button) findViewById(R.id.button_ok);
        okButton.setOnClickListener(new SelectActivityClickListener(this));

        cancelButton = (Button) findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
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
