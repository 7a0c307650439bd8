/*
 * Keeps static copies of the real display size, density and total memory. All of them stay zero
 * until init runs, and LocalWallpaperStore sizes its thumbnails from width.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The screen size, density and the device's total memory, read once by the store screens.
 */
public final class ScreenMetrics {
    public static int width;
    public static int height;
    public static float density;
    /** Total memory in kilobytes; below 1000000 the store decodes images at reduced size. */
    public static long totalMemory;

    private ScreenMetrics() {
    }

    public static void init(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        density = metrics.density;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is in bytes, so 4294967296 bytes become 4194304 KB; the values are those seen
        // at the last init and are not refreshed on rotation.
        totalMemory = info.totalMem / 1024;
    }
}
