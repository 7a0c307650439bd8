/*
 * Sorts the loaded app list with the drawer's app comparator and binds it to the launcher, while
 * recording analytics about earlier drawer load failures kept in default SharedPreferences. Two
 * flags are read first: load_allApps_fail and drawer_open_blank. With callbacks, the apps are
 * bound and the outcome is reported against those flags. Without callbacks, a static failure flag
 * is set and the failure is logged. All preference edits are saved by one commit at the end.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;

import java.util.ArrayList;
import java.util.Collections;

final class SortAndBindAppsTask implements Runnable {

    final LauncherCallbacks callbacks;
    final ArrayList apps;
    final LoaderTask handler;

    SortAndBindAppsTask(LoaderTask handler, LauncherCallbacks callbacks, ArrayList apps) {
        this.handler = handler;
        this.callbacks = callbacks;
        this.apps = apps;
    }

    public void run() {
        final long t = SystemClock.uptimeMillis();
        final LauncherCallbacks cb = handler.tryGetCallbacks(callbacks);

        Context appContext = LauncherApplication.getAppContext();
        SharedPreferences.Editor editor = null;
        boolean bindAllAppsFailed = false;
        boolean wasDrawerDueToBug = false;

        // Without an application context no flags are read and editor stays null, so nothing is
        // written and both flags count as false.
        if (appContext!=null){
            SharedPreferences sharedPreferences
                    = PreferenceManager.getDefaultSharedPreferences(appContext);
            editor = sharedPreferences.edit();
            bindAllAppsFailed = sharedPreferences.getBoolean("load_allApps_fail", false);
            wasDrawerDueToBug = sharedPreferences.getBoolean("drawer_open_blank", false);
        }

        if (cb != null) {

            // A comparator failure is only printed; the list is then bound in whatever order the
            // sort left it.
            try {
                Collections.sort(apps, AppsCustomizePagedView.getAppComparator());
            } catch (Exception e) {
                e.printStackTrace();
            }

            cb.bindApps(apps);

            // Report whether binding after a blank drawer brought apps back
            if (wasDrawerDueToBug){

                // An empty list after a blank-drawer restart is reported as "fail", any non-empty
                // list as "succ".
                Analytics.logEvent(appContext, "drawer_opened_blank_pop_up_restart_para",
                        apps.size()>0?"succ":"fail");

                if(editor!= null){
                    editor.putBoolean("drawer_open_blank", false);
                }

            }

            if (bindAllAppsFailed){
                Analytics.logEvent(appContext, "allapp_load_fail_pop_up_restart_para","succ");
            }

        }

        else {
            // No callbacks to bind to: record the failed bind
            LauncherModel.allAppsBindFailed = true;
            Analytics.logEvent(
                    LauncherApplication.getAppContext(),
                    "allapp_load_fail_param",
                    "bindAllApps_callback_null");

            if (editor != null){
                // The value 2 is stored under its own key and is not read by this task.
                editor.putInt("bindAllApps_calback_null", 2);
            }

            if (bindAllAppsFailed){
                Analytics.logEvent(
                        appContext,
                        "allapp_load_fail_pop_up_restart_para",
                        "fail");}

        }

        // This single commit saves every earlier put, and load_allApps_fail is reset on both
        // paths, so a later run does not report the same failure again unless the flag is set
        // anew.
        if (editor!= null) editor.putBoolean("load_allApps_fail", false).commit();
    }
}
