/*
 * onCreate reads the first-open flag, builds the list adapter and starts HibernateRefreshRunnable
 * on a new thread. loadApps gathers the running package names, drops system packages and this app,
 * and splits the rest into running and not running rows. It replaces appItems and listItems only
 * at the end; HibernateHandler, the adapter and the start button's listener share these lists.
 * startHibernate walks appItems, so it acts on the checked rows in either section.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.norvemex.s10plus.launcher.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.halfbit.pinnedsection.PinnedSectionListView;

/**
 * Hibernate apps: the installed apps that are not system apps, under pinned headers for running
 * and not running ones. The checked running apps are stopped.
 */
public class HibernateActivity extends Activity {
    PackageManager packageManager;
    /** The app rows. */
    List<SettingItem> appItems = new ArrayList<>();
    /** Header "running", its apps, header "not running", its apps. */
    List<SettingItem> listItems = new ArrayList<>();
    /**
     * Starts from the stored flag and turns false when onFirstOpenShown is called; the shown code
     * never writes the flag back.
     */
    boolean firstOpen;
    Handler handler;
    View loadingView;
    PinnedSectionListView listView;
    BatterySettingsPanel listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hibernate_activity);
        packageManager = getPackageManager();
        firstOpen = getSharedPreferences("com.norvemex.s10plus.launcher.s10lite.launcher.prefs", MODE_PRIVATE)
                .getBoolean("first_open_hibernate_key", true);
        handler = new HibernateHandler(this);
        loadingView = findViewById(R.id.loading);
        listView = (PinnedSectionListView) findViewById(R.id.hibernate_list);
        listAdapter = new BatterySettingsPanel(this, this);
        findViewById(R.id.start_hibernate).setOnClickListener(new HibernateStartClickListener(this));
        new Thread(new HibernateRefreshRunnable(this)).start();
    }

    /** Reads the apps on a worker thread; the handler shows them. */
    final void loadApps() {
        Set<String> running = new HashSet<>();
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Process names and every package a process hosts both count as running.
                running.add(process.processName);
                if (process.pkgList != null) {
                    for (String name : process.pkgList) {
                        running.add(name);
                    }
                }
            }
        }
        // contains on this List scans it once for each installed app.
        List<String> system = SystemAppUtils.getSystemPackageNames(packageManager);
        List<SettingItem> runningApps = new ArrayList<>();
        List<SettingItem> stoppedApps = new ArrayList<>();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            if (system.contains(info.packageName) || info.packageName.equals(getPackageName())) {
                continue;
            }
            // The number passed to SettingItem is its section: 0 for running, 1 for not running,
            // matching the headers below.
            boolean isRunning = running.contains(info.packageName);
            (isRunning ? runningApps : stoppedApps).add(new SettingItem(this, info, isRunning ? 0 : 1));
        }
        List<SettingItem> items = new ArrayList<>();
        // Headers go only into listItems; appItems holds the app rows alone, so startHibernate
        // never meets a header.
        items.add(new SettingItem(this, getString(R.string.hibernate_running), 0));
        items.addAll(runningApps);
        items.add(new SettingItem(this, getString(R.string.hibernate_not_running), 1));
        items.addAll(stoppedApps);
        List<SettingItem> apps = new ArrayList<>(runningApps);
        apps.addAll(stoppedApps);
        // Both lists are built locally and assigned only once complete.
        appItems = apps;
        listItems = items;
    }

    final void onFirstOpenShown() {
        firstOpen = false;
    }

    /**
     * Stops the checked apps: their background processes are killed, and each one's App-info
     * screen opens so it can be force-stopped by hand.
     */
    final void startHibernate() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (SettingItem item : appItems) {
            if (item.checked) {
                // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and
                // leaves foreground processes running.
                am.killBackgroundProcesses(item.packageName);
                // One settings screen is started for each checked app, so several checked apps
                // stack several screens.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", item.packageName, null)));
            }
        }
    }
}
