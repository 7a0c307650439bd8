/*
 * Reports whether a process of this app is in the foreground. It scans ActivityManager's
 * running-process list for the app's own process names and checks the importance of each match.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * Utility to determine if the app is running in the foreground.
 */
public final class ForegroundChecker {

    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        String packageName = context.getPackageName();

        if (processes != null && !TextUtils.isEmpty(packageName)) {
            for (int i = 0; i < processes.size(); i++) {
                ActivityManager.RunningAppProcessInfo processInfo = processes.get(i);
                // Only the main process, named after the package, and the one with the ":process1"
                // suffix are checked. Other processes are ignored.
                if (TextUtils.equals(packageName, processInfo.processName) ||
                        TextUtils.equals(packageName + ":process1", processInfo.processName)) {
                    // Only foreground and foreground-service importance return true. A match with
                    // any other importance is skipped, and if nothing qualifies the method returns
                    // false.
                    switch (processInfo.importance) {
                        case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND:
                        case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE:
                            return true;
                    }
                }
            }
        }
        return false;
    }
}
