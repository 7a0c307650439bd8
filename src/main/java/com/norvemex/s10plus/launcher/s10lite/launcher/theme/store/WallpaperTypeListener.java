/*
 * Radio listener that sets the crop view's aspect ratio to match the chosen wallpaper type,
 * initialising screen metrics first if needed.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.widget.RadioGroup;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.ScreenMetrics;

final class WallpaperTypeListener implements RadioGroup.OnCheckedChangeListener {
   final WallpaperCropperActivity cropperActivity;

   WallpaperTypeListener(WallpaperCropperActivity activity) {
      this.cropperActivity = activity;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      boolean metricsReady = true;
      // Metrics stay unusable if init still leaves a dimension at zero or below, and then the
      // aspect is left unchanged.
      if(!(ScreenMetrics.width <= 0) && !(ScreenMetrics.height <= 0)) {
         metricsReady = true;
      } else {
         // Screen size not known yet: initialise it before using it
         ScreenMetrics.init(this.cropperActivity);
         if(ScreenMetrics.width <= 0 || ScreenMetrics.height <= 0) {
            metricsReady = false;
         }
      }

      if(metricsReady) {
         if(checkedId == R.id.static_type) {
            this.cropperActivity.cropView.setAspect(ScreenMetrics.width, ScreenMetrics.height);
         } else if(checkedId == R.id.scroll_type) {
            // Scrolling wallpapers span two screens, e.g. 1080×1920 becomes 2160:1920.
            this.cropperActivity.cropView.setAspect(ScreenMetrics.width * 2, ScreenMetrics.height);
         }
      }

   }
}
