/*
 * Logs a "new_user_start" analytics event when LauncherSettings reports a new user; nothing else
 * runs.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.startup;

import android.app.Application;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

/**
 * Work that the application does at the end of each main-process start.
 */
public final class StartupTasks {
    /**
     * Holds only static methods, so no instances are made.
     */
    private StartupTasks() {
    }

    public static void run(Application application) {
        if (LauncherSettings.isNewUser(application)) {
            Analytics.logEvent(application, "new_user_start");
        }
    }
}
