/*
 * Sets an image file as the wallpaper off the UI thread, then refreshes the installed-themes view.
 * The background step decodes the path passed as the first parameter, fits the bitmap to the
 * screen size, sets it as the wallpaper and suggests wallpaper dimensions. onPostExecute then runs
 * dismissAndRefresh on the UI thread.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.BitmapUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.ScreenUtils;

final class WallpaperApplyTask2 extends AsyncTask {
    final ThemeInstalledView view;

    WallpaperApplyTask2(ThemeInstalledView view) {
        this.view = view;
    }

    protected final Object doInBackground(Object[] params) {
        Bitmap bitmap = BitmapUtils.decodeBitmap(((String[]) params)[0]);
        WallpaperManager.getInstance(view.context);
        view.context.getResources();
        PointF screenSize = ScreenUtils.getScreenSize((WindowManager) view.context.getSystemService("window"));
        bitmap = ScreenUtils.fitToSize(bitmap, screenSize);
        ScreenUtils.setWallpaper(view.context, bitmap, screenSize);
        ScreenUtils.suggestWallpaperDimensions(view.context, screenSize);
        return null;
    }

    protected final void onPostExecute(Object result) {
        view.dismissAndRefresh();
        super.onPostExecute((Void) result);
    }
}
