/*
 * Click handler that closes the cropper activity with finish and sets no result of its own.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.view.View;

final class WallpaperCancelClickListener implements View.OnClickListener {
   final WallpaperCropperActivity cropperActivity;

   WallpaperCancelClickListener(WallpaperCropperActivity activity) {
      this.cropperActivity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.cropperActivity.finish();
   }
}
