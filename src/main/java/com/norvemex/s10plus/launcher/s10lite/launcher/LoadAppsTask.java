/*
 * Loads the group picker's data off the UI thread. It fetches the group's selected components,
 * copies the model's app list, and sorts it with AppNameComparator so selected apps come first.
 * Then, on the main thread, it copies the result into the adapter and refreshes it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.os.AsyncTask;

import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GroupDatabase;

import java.util.ArrayList;
import java.util.Collections;

final class LoadAppsTask extends AsyncTask {

    LoadAppsTask(AppsDrawerGroupSelectAppsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        activity.groupDatabase = GroupDatabase.getInstance(activity);
        // Must come before the sort, since AppNameComparator reads selectedComponents.
        activity.selectedComponents = activity.groupDatabase.getGroupApps(activity.groupId);
        activity.allApps = (ArrayList) activity.model.allAppsList.data.clone();
        activity.applyToLauncher();
        activity.addSelectedApps((ArrayList) activity.model.allAppsList.data.clone());
        Collections.sort(activity.allApps, new AppNameComparator(this));
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // The background result is always null, so this cast passes null.
        super.onPostExecute((Integer)obj);

        // If the adapter or list does not exist yet, the loaded apps are kept in allApps but not
        // shown.
        if (activity.appAdapter != null && activity.appList != null) {
            if (activity.appAdapter.mApps == null) {
                activity.appAdapter.mApps = new ArrayList<>();
            } else {
                activity.appAdapter.mApps.clear();
            }
            activity.appAdapter.mApps.addAll(activity.allApps);
            activity.appAdapter.notifyDataSetChanged();
        }
    }

    final AppsDrawerGroupSelectAppsActivity activity;

}
