/*
 * AsyncTask that loads a wallpaper bitmap for one URI in the background and puts it into an image
 * view on the UI thread.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.WpaperConfigService;

import java.lang.ref.WeakReference;

public final class WallpaperThumbnailLoader extends AsyncTask {
   final WallpaperGridAdapter adapter;
   /**
    * Weak, so a pending task does not hold the view; null means the result is dropped.
    */
   private WeakReference<ImageView> imageViewRef;

   public WallpaperThumbnailLoader(WallpaperGridAdapter adapter) {
      this.adapter = adapter;
   }

   public final void setImageView(ImageView imageView) {
      if(imageView == null) {
         this.imageViewRef = null;
      } else {
         this.imageViewRef = new WeakReference<>(imageView);
      }

   }

   @Override
   protected final Object doInBackground(Object[] params) {
      String[] urls = (String[])params;
      Context context = this.adapter.context;
      // Only the first URL is used.
      return WpaperConfigService.loadWallpaper(context, Uri.parse(urls[0]));
   }

   @Override
   protected final void onPostExecute(Object result) {
      Bitmap bitmap = (Bitmap)result;
      // The bitmap may be null, which clears the image.
      if(this.imageViewRef != null && this.imageViewRef.get() != null) {
         this.imageViewRef.get().setImageBitmap(bitmap);
      }

   }
}
