/*
 * Replaces WallpaperManager in the store tests so that setting a wallpaper only records the bitmap
 * in a static field the tests check.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The device's wallpaper service for the store tests (Robolectric's own shadow of it does not
 * load on SDK 35): keeps the bitmap last set.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    /**
     * Static, so tests can read it without the manager instance.
     */
    static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = bitmap;
        // Returns 1 for every call.
        return 1;
    }

    @Implementation
    protected void suggestDesiredDimensions(int minimumWidth, int minimumHeight) {
    }

    /**
     * Robolectric calls this between tests, so a wallpaper set in one test never satisfies another
     * test's waitFor.
     */
    @Resetter
    public static void reset() {
        wallpaper = null;
    }
}
