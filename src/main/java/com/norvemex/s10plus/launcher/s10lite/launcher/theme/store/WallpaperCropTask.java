/*
 * Background job, run on its own thread by the apply click listener, that installs the cropped
 * wallpaper. It suggests wallpaper dimensions from the chosen crop type and scales the cropped
 * bitmap. It then sets the bitmap through the activity's wallpaper manager, hides loading, returns
 * RESULT_OK and finishes. On an exception other than IOException it posts message 1001 to the
 * activity's loader.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.ScreenMetrics;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.ScreenUtils;

import java.io.IOException;

final class WallpaperCropTask implements Runnable {
   final WallpaperApplyClickListener applyClickListener;

   WallpaperCropTask(WallpaperApplyClickListener listener) {
      this.applyClickListener = listener;
   }

   @Override
   public final void run() {
      try {
         Bitmap bitmap = this.applyClickListener.cropperActivity.cropView.getBitmap();
         Bitmap wallpaper;
         // Scroll type asks for twice the screen width, e.g. 1080×1920 gives 2160×1920; static
         // asks for the screen size; any other checked id suggests nothing.
         switch(this.applyClickListener.cropperActivity.cropTypeGroup.getCheckedRadioButtonId()) {
         case R.id.scroll_type:
            this.applyClickListener.cropperActivity.wallpaperManager.suggestDesiredDimensions(ScreenMetrics.width * 2, ScreenMetrics.height);
            ScreenUtils.suggestWallpaperDimensions(this.applyClickListener.cropperActivity.getApplicationContext(), new PointF(ScreenMetrics.width * 2, ScreenMetrics.height));
            break;
         case R.id.static_type:
            this.applyClickListener.cropperActivity.wallpaperManager.suggestDesiredDimensions(ScreenMetrics.width, ScreenMetrics.height);
            ScreenUtils.suggestWallpaperDimensions(this.applyClickListener.cropperActivity.getApplicationContext(), new PointF(ScreenMetrics.width, ScreenMetrics.height));
         }

         // Reached for every checked id, so the bitmap is applied even when no dimensions were
         // suggested.
         wallpaper = WallpaperCropperActivity.scaleBitmap(bitmap);
         this.applyClickListener.cropperActivity.wallpaperManager.setBitmap(wallpaper);
         WallpaperCropperActivity.setLoading(this.applyClickListener.cropperActivity, this.applyClickListener.cropperActivity.loadingView, false);
         Intent resultIntent = new Intent();
         resultIntent.putExtra("order", "finish");
         // The caller gets the extra order=finish.
         this.applyClickListener.cropperActivity.setResult(Activity.RESULT_OK, resultIntent);
         this.applyClickListener.cropperActivity.finish();
      } catch (IOException e) {
         // An IOException is only logged; no 1001 message is sent.
         e.printStackTrace();
      } catch (Exception e) {
         // 1001: tell the activity that setting the wallpaper failed
         if(this.applyClickListener.cropperActivity.loader != null) {
            this.applyClickListener.cropperActivity.loader.sendEmptyMessage(1001);
         }
      }

      // Logged after success or after either caught exception.
      Analytics.logEvent(this.applyClickListener.cropperActivity.getApplicationContext(), "KKPlay", "cropWallpaper");
   }
}
