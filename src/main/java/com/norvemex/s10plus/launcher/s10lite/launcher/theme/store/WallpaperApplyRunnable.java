/*
 * Background work for applying a wallpaper, run on the thread started by
 * ViewPagerDownloadClickListener. It decodes the file at the listener's item path, scales it to
 * the screen, sets it as the wallpaper, suggests wallpaper dimensions and imports the image
 * through WallpaperCropperActivity. Whether or not that succeeds, it then returns RESULT_OK with
 * order=finish, finishes the activity and logs the event.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.view.WindowManager;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.ScreenMetrics;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.BitmapUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.ScreenUtils;

import java.io.File;

final class WallpaperApplyRunnable implements Runnable {
    final ViewPagerDownloadClickListener owner;

    WallpaperApplyRunnable(ViewPagerDownloadClickListener owner) {
        this.owner = owner;
    }

    public final void run() {
        Bitmap bitmap = null;

        try {
            // The fallback below runs only when loadBitmap throws; a null return skips straight to
            // finishing.
            bitmap = BitmapUtils.loadBitmap(owner.item.path);
        } catch (Exception loadError) {
            // Fall back to a sampled decode sized to the screen
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(owner.item.path, options);
                int imgWidth = options.outWidth;
                int imgHeight = options.outHeight;
                int inSampleSize = 1;
                if (imgWidth > ScreenMetrics.width || imgHeight > ScreenMetrics.height) {
                    // Same sampling as the pager: a 3000x2000 image on a 1080x1920 screen gives
                    // max(2, 1) = 2.
                    inSampleSize = Math.max(imgWidth / ScreenMetrics.width, imgHeight / ScreenMetrics.height);
                }

                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(owner.item.path, options);
            } catch (Exception decodeError) {
                // A failed sampled decode leaves bitmap null, so no wallpaper is set, but the
                // activity still finishes.
                bitmap = null;
            }
        }

        if (bitmap != null) {
            try {
                owner.activity.getResources();
                // One screen size drives both the bitmap fit and the suggested wallpaper
                // dimensions, so the two match.
                PointF screenSize = ScreenUtils.getScreenSize((WindowManager) owner.activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
                bitmap = ScreenUtils.fitToSize(bitmap, screenSize);
                ScreenUtils.setWallpaper(owner.activity, bitmap, screenSize);
                ScreenUtils.suggestWallpaperDimensions(owner.activity.getApplicationContext(), screenSize);
                WallpaperCropperActivity.importImage(owner.activity, Uri.fromFile(new File(owner.item.path)), false);
            } catch (Exception e) {
                // A failure while setting the wallpaper is only logged; the result below is still
                // sent.
                e.printStackTrace();
            }
        }

        Intent intent = new Intent();
        intent.putExtra("order", "finish");
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
        Analytics.logEvent(owner.activity.getApplicationContext(), "KKPlay", "setWallpaper");
    }
}
