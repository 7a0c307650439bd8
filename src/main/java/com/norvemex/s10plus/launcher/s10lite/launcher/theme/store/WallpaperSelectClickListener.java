/*
 * Click handler that applies the cropper activity's current mode value to its crop view, read at
 * click time.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.view.View;

final class WallpaperSelectClickListener implements View.OnClickListener {
   final WallpaperCropperActivity cropperActivity;

   WallpaperSelectClickListener(WallpaperCropperActivity activity) {
      this.cropperActivity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.cropperActivity.cropView.setMode(this.cropperActivity.mode);
   }
}
