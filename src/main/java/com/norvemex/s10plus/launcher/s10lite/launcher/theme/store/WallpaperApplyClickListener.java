package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.view.View;

import com.norvemex.s10plus.launcher.R;

final class WallpaperApplyClickListener implements View.OnClickListener {
   final WallpaperCropperActivity cropperActivity;

   WallpaperApplyClickListener(WallpaperCropperActivity activity) {
      this.cropperActivity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The progress view stays up while the crop and apply run off the UI thread.
      this.cropperActivity.findViewById(R.id.watting).setVisibility(View.VISIBLE);
      (new Thread(new WallpaperCropTask(this))).start();
   }
}
