/*
 * Robolectric shadow for WallpaperManager. getDrawable builds a fresh 64 by 64 bitmap filled with
 * solid blue on every call, and forgetLoadedWallpaper does nothing, so code that reads the
 * wallpaper always gets the same plain image.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's wallpaper service for the T9 search test (Robolectric's own shadow of it does not
 * load on SDK 35): a plain blue wallpaper.
 */
@Implements(WallpaperManager.class)
public class T9WallpaperShadow {
    @Implementation
    protected Drawable getDrawable() {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        return new BitmapDrawable(bitmap);
    }

    @Implementation
    protected void forgetLoadedWallpaper() {
    }
}
