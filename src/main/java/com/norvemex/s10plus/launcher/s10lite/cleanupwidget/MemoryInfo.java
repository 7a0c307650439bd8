/*
 * Reports memory in bytes for the cleanup widget and frees memory by asking the system to kill the
 * background processes of installed apps that are not system apps. Total memory comes from the
 * kernel's /proc/meminfo and available memory from ActivityManager. The methods share no state and
 * can be called in any order.
 */
package com.norvemex.s10plus.launcher.s10lite.cleanupwidget;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The device's memory figures, in bytes, and the cleaner that stops other apps' background
 * processes.
 */
public final class MemoryInfo {
    private MemoryInfo() {
    }

    /** Stops the background processes of every other installed app that is not a system app. */
    public static void cleanMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            // Skips system apps and this app itself; killBackgroundProcesses needs the
            // KILL_BACKGROUND_PROCESSES permission and does not touch foreground processes.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !context.getPackageName().equals(app.packageName)) {
                am.killBackgroundProcesses(app.packageName);
            }
        }
    }

    /** The total memory from /proc/meminfo, or 0 when it cannot be read. */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // The line reads like "MemTotal: 3906228 kB". Stripping every non-digit leaves
                    // 3906228, and multiplying by 1024 turns kilobytes into bytes.
                    return Long.parseLong(line.replaceAll("\\D+", "")) * 1024L;
                }
            }
        } catch (IOException | NumberFormatException e) {
        }
        return 0L;
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // ActivityManager already reports this in bytes.
        return info.availMem;
    }
}
