/*
 * Sets up the launcher process at application start and holds the shared search results and the
 * Integer-keyed icon and state maps exposed through SearchAppsProvider and getters. A static
 * background thread with its own Handler starts when the class loads: postToLoader queues work on
 * it, and isOnLoaderThread checks whether the caller is on it. onCreate configures the charging
 * and offer services. Then, only when the current process name equals the package name, it
 * measures the screen, runs either the first-install path or the upgrade path, builds
 * LauncherAppState and runs the startup tasks. The key_new_install preference, read by
 * isNewInstall and cleared by clearNewInstall, decides which of those two paths runs.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.charging.core.ChargingTracker;
import com.charging.model.ChargingManager;
import com.charging.model.MobiOfferService;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.alive.AliveJobService;
import com.norvemex.s10plus.launcher.s10lite.launcher.debug.DebugHelper;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.startup.StartupTasks;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.example.search.SearchAppsProvider;
import com.example.search.model.SearchItem;
import com.lib.ch.ChargingVersionService;
import com.liblauncher.prefs.PrefsHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.a.a.a.i;

public class LauncherApplication extends Application implements SearchAppsProvider {
    public static String appTag;
    /**
     * Set to this application in onCreate; it is null before that point, including while
     * LauncherProvider.initialize runs.
     */
    private static Context appContext;

    /**
     * Started in the static block below, so work posted through postToLoader runs on this one
     * thread in posting order, even before onCreate.
     */
    private static final HandlerThread loaderThread = new HandlerThread("launcher-loader");
    private static final Handler loaderHandler;
    /**
     * The reference never changes: setSearchResults copies into this list, so a list already
     * handed out by getSearchItems sees the later results.
     */
    private ArrayList<SearchItem> searchResults = new ArrayList<>();
    private Map<Integer, Drawable> iconCache = new HashMap<>();
    private Map<Integer, Boolean> stateCache = new HashMap<>();
    /**
     * Stays null until near the end of onCreate, so getHelper returns null before then.
     */
    private i helper = null;
    static {
        loaderThread.start();
        loaderHandler = new Handler(loaderThread.getLooper());
    }

    /**
     * Defaults to true when key_new_install has never been written, so a fresh install reads as
     * new until clearNewInstall stores false.
     */
    public static Boolean isNewInstall(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_new_install", true);
    }

    public static void postToLoader(Runnable runnable) {
        loaderHandler.post(runnable);
    }

    /**
     * True only when the calling thread's Looper is the loader thread's; a thread without a Looper
     * gets null here and so false.
     */
    static boolean isOnLoaderThread() {
        return loaderThread.getLooper() == android.os.Looper.myLooper();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void clearNewInstall(Context context) {
        // commit writes synchronously, so the flag is stored before this returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_new_install", false).commit();
    }

    @Override
    public final ArrayList<SearchItem> getSearchItems() {
        return this.searchResults;
    }

    /**
     * Copies the entries into the existing list instead of replacing it; a null argument throws
     * from addAll.
     */
    public final void setSearchResults(ArrayList<SearchItem> results) {
        if(this.searchResults != null) {
            this.searchResults.clear();
            this.searchResults.addAll(results);
        }

    }

    /**
     * Clears the previous map before swapping in the given one, so a caller still holding the old
     * map from getStateCache finds it empty; the new map is kept by reference.
     */
    public final void setStateCache(Map<Integer, Boolean> cache) {
        if(this.stateCache.size() != 0) {
            this.stateCache.clear();
        }

        this.stateCache = cache;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Works like setStateCache: the old map is emptied, then replaced by the given map by
     * reference.
     */
    public final void setIconCache(Map<Integer, Drawable> cache) {
        if(this.iconCache.size() != 0) {
            this.iconCache.clear();
        }

        this.iconCache = cache;
    }

    public final Map<Integer, Boolean> getStateCache() {
        return this.stateCache;
    }

    public final Map<Integer, Drawable> getIconCache() {
        return this.iconCache;
    }

    public final i getHelper() {
        return this.helper;
    }

    @Override
    public void onCreate() {
        // Loads and initializes AsyncTask on the main thread during startup; any failure is
        // ignored.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignored) {
        }

        // Runs before super.onCreate and before appContext is set; any exception is swallowed so
        // startup continues.
        try {
            LauncherProvider.initialize(this, false);
        } catch (Exception ignored) {
        }

        super.onCreate();

        appContext = this;
        ChargingVersionService.setControlVersionUrl("");
        ChargingVersionService.setControlCommonUrl("");
        // The edition flag picks which product id is registered with the charging version service.
        if (LauncherFlags.isPEdition) {
            ChargingVersionService.setCommonProduct("super", "p");
        } else {
            ChargingVersionService.setCommonProduct("super", "s9");
        }

        MobiOfferService.setup("s9_launcher", "pids9", "s9_launcher_battery_charging", "pids9t", "pids9c", "pids9o");
        int myPid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)this.getSystemService("activity");
        // Stays null if the process list is null or has no entry for this pid; then the
        // package-name check below fails and all main-process setup is skipped.
        String processName = null;
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();

        // Find the name of the process this application runs in
        if(processes != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();

            while(iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = iterator.next();
                if(info.pid == myPid) {
                    processName = info.processName;
                    break;
                }
            }
        }

        // Launcher setup only runs in the main process
        if(this.getPackageName().equals(processName)) {
            // Each service starts or loads only when its own check approves it; a failure while
            // loading offers is ignored.
            if(ChargingVersionService.isLoadVersionData(appContext)) {
                ChargingVersionService.startService(appContext);
            }

            if(MobiOfferService.isLoadOfferData(appContext)) {
                try {
                    MobiOfferService.loadOffers(appContext, MobiOfferService.getOfferConfig(appContext));
                } catch (Exception ignored) {
                }
            }

            ChargingManager.init(appContext);
            Analytics.logEvent(this.getApplicationContext(), "launcher_process_start");
            // The pixel diagonal divided by dpi gives inches. For example, 480x800 at 240 dpi
            // gives about 933/240 ≈ 3.9, so the screen is small, while 720x1280 at 320 dpi gives
            // about 1469/320 ≈ 4.6, so it is not. This must run before the first-install block,
            // which reads isSmallScreen for the row count.
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            int densityDpi = metrics.densityDpi;
            int widthSquared = metrics.widthPixels * metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            // Screen diagonal in inches
            if((float)Math.sqrt(metrics.heightPixels * heightPixels + widthSquared) / densityDpi <= 4.0F) {
                Launcher.isSmallScreen = true;
            } else {
                Launcher.isSmallScreen = false;
            }

            // Uses the same key and default as isNewInstall; it is read once here and drives both
            // blocks below.
            boolean newInstall = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_new_install", true);
            if(newInstall) {
                int versionCode = PackageUtils.getVersionCode(appContext);
                PrefsHelper prefs = PrefsHelper.getInstance(this);
                String prefsName = PrefsHelper.getPrefsName(this);
                // Records the installed version code as both the primary and the default primary
                // version, plus the install time. The chained puts are written only by
                // prefs.commit at the end of this block.
                prefs.putInt(prefsName, "key_primary_version", versionCode).putInt(prefsName, "key_default_primary_version", versionCode).putLong(prefsName, "key_current_version_install_time", System.currentTimeMillis());
                // Small screens get 4 rows; other screens use the row count from resources.
                LauncherSettings.setDesktopGridRows(this, Launcher.isSmallScreen?4:this.getResources().getInteger(com.norvemex.s10plus.launcher.R.integer.config_desktop_grid_new_row));
                LauncherSettings.setDesktopGridColumns(this, this.getResources().getInteger(com.norvemex.s10plus.launcher.R.integer.config_desktop_grid__new_column));
                LauncherSettings.initDefaultLayoutPrefs(this);
                LauncherSettings.initDefaultDrawerPrefs(this);
                LauncherSettings.initDefaultDockPrefs(this);
                LauncherSettings.initDefaultFolderPrefs(this);
                prefs.commit(prefsName);
            }

            if(newInstall) {
                LauncherSettings.setNewUser(this, true);
                LauncherSettings.initDefaultGesturePrefs(this);
                LauncherSettings.initDefaultThemePrefs(this);
                if(LauncherFlags.isPEdition) {
                    // A random split for new P-edition users: each branch sets one theme package
                    // and logs which one was chosen.
                    if(new Random().nextBoolean()) {
                        LauncherSettings.setThemePackage(this, "com.norvemex.s10plus.launcher.s10lite.launcher.androidN_1");
                        Analytics.logEvent(this, "default_theme_abtest_newuser_circle_theme");
                    } else {
                        Analytics.logEvent(this, "default_theme_abtest_newuser_p_theme");
                        LauncherSettings.setThemePackage(this, "com.norvemex.s10plus.launcher.s10lite.launcher.androidL");
                    }
                }

                if(Build.VERSION.SDK_INT >= 21) {
                    AliveJobService.schedule(appContext);
                }
            } else {
                // Existing installs take the upgrade path instead of the first-run defaults.
                PackageUtils.handleUpgrade(this);
            }

            // The context is set before the first getInstance call here.
            LauncherAppState.setContext(this);
            LauncherAppState.getInstance();
            // Starts the debug helper only when the user preference is on and it is not already
            // running; an IOException is printed and startup goes on.
            if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_help_to_debug", false)
                    && !DebugHelper.isRunning()) {
                try {
                    DebugHelper.start(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            StartupTasks.run(this);
        }

        // These steps run in every process, not only the main one.
        ChargingTracker.init(this.getApplicationContext());
        this.helper = new i(this, new ModuleListener(this));
        Analytics.logEvent(this, "default_theme_abtest_app_oncreate");
    }

    @Override
    public void onTerminate() {
        // Passes termination on to the shared LauncherAppState after the framework's own handling.
        super.onTerminate();
        LauncherAppState.getInstance().onTerminate();
    }
}
