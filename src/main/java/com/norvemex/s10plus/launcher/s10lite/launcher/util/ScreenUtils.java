/*
 * Measures the display and sizes or sets wallpaper bitmaps through WallpaperManager; all methods
 * are static and keep no state.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Screen size and wallpaper helpers.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The full screen size in pixels. */
    public static PointF getScreenSize(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the status and navigation bars, unlike getMetrics.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return new PointF(metrics.widthPixels, metrics.heightPixels);
    }

    /** Scales the bitmap so that it covers the size, keeping its aspect ratio. */
    public static Bitmap fitToSize(Bitmap bitmap, PointF size) {
        // The larger scale makes the bitmap cover both sides: a 1000 x 1000 bitmap for 1080 x 1920
        // scales by 1.92 to 1920 x 1920, overflowing the width.
        float scale = Math.max(size.x / bitmap.getWidth(), size.y / bitmap.getHeight());
        // Each side is held to at least 1 pixel, since a zero-size bitmap cannot be created.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static void setWallpaper(Context context, Bitmap bitmap, PointF size) {
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Asks the wallpaper manager for a wallpaper of this size. */
    public static void suggestWallpaperDimensions(Context context, PointF size) {
        // Casting drops any fraction of the size.
        WallpaperManager.getInstance(context).suggestDesiredDimensions((int) size.x, (int) size.y);
    }
}
