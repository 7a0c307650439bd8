package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;

/**
 * Message 1001 hides the progress view and shows a short toast. Other messages only reach the
 * default handling.
 */
final class WallpaperCropHandler extends Handler {
   final WallpaperCropperActivity cropperActivity;

   WallpaperCropHandler(WallpaperCropperActivity activity) {
      this.cropperActivity = activity;
   }

   @Override
   public final void handleMessage(Message message) {
      if(message.what == 1001) {
         this.cropperActivity.findViewById(R.id.watting).setVisibility(View.INVISIBLE);
         Toast.makeText(this.cropperActivity.getApplicationContext(), R.string.error_set_wallpaper_fail, Toast.LENGTH_SHORT).show();
      }

      super.handleMessage(message);
   }
}
