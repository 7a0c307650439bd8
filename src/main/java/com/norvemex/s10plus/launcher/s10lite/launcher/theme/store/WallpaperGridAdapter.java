/*
 * Grid adapter that shows wallpaper thumbnails and sizes each cell from the screen width and a
 * column count resource. Each cell first uses a bitmap cached by URL, then decodes a local file,
 * then starts a WallpaperThumbnailLoader for the URL. When none of these works, it falls back to a
 * placeholder image. Loaders are stored as the image view's tag so that a recycled view can cancel
 * the load it started.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.ScreenMetrics;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.LocalWallpaperStore;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model.WallpaperItem;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.AppFileUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class WallpaperGridAdapter extends BaseAdapter {
   public static final String[] PREVIEW_NAMES = new String[]{"theme_preview1", "theme_preview", "preview", "preview1", "themepreview"};
   Context context;
   /**
    * Decoded local files keyed by item URL, not path; entries are never removed, and thumbnails
    * loaded from the network are not added.
    */
   private HashMap<String, Bitmap> bitmapCache;
   private int columnCount;
   private int itemHeight;
   private int itemWidth;
   protected LayoutInflater inflater;
   private List<WallpaperItem> wallpapers;

   public WallpaperGridAdapter(Context context, List<WallpaperItem> wallpapers) {
      this.context = context;
      this.bitmapCache = new HashMap<>();
      this.wallpapers = wallpapers;
      this.columnCount = this.context.getResources().getInteger(R.integer.theme_gire_wallpaper_column);
      // Subtracts one 10dp gap per column plus one, then splits the rest; e.g. width 1080, density
      // 2 and 3 columns give (1080 - 80) / 3 = 333 px wide and 266 px high.
      this.itemWidth = (int)((ScreenMetrics.width - (this.columnCount + 1) * 10 * ScreenMetrics.density) / this.columnCount);
      this.itemHeight = (int)(this.itemWidth * 0.8F);
      this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
   }

   /**
    * Returns the cached or newly decoded bitmap. When decoding fails it returns null, deletes the
    * file and ignores any delete error.
    */
   private Bitmap loadBitmap(int position, String path) {
      String url = this.wallpapers.get(position).url;
      Bitmap bitmap = this.bitmapCache.get(url);
      if(bitmap == null) {
         bitmap = BitmapFactory.decodeFile(path);
         if(bitmap == null) {
            // Undecodable file: delete it
            try {
               File file = new File(path);
               file.delete();
            } catch (Exception e) {
            }

            bitmap = null;
         } else {
            this.bitmapCache.put(url, bitmap);
         }
      }

      return bitmap;
   }

   /**
    * Detaches every item's data and drops the list; afterwards getCount returns 0.
    */
   public final void clear() {
      this.inflater = null;
      Iterator<WallpaperItem> iterator = this.wallpapers.iterator();

      while(iterator.hasNext()) {
         WallpaperItem item = iterator.next();
         item.name = null;
         item.url = null;
         item.path = null;
         item.preview = null;
         item.recycled = true;
         item.state = 0;
      }

      this.wallpapers.clear();
      this.wallpapers = null;
   }

   @Override
   public final int getCount() {
      int count;
      if(this.wallpapers != null) {
         count = this.wallpapers.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public final Object getItem(int position) {
      return this.wallpapers.get(position);
   }

   @Override
   public final long getItemId(int position) {
      // Ids are positions, so they change when the list changes.
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // New rows get the computed item height; recycled rows keep the height set when they were
      // first inflated.
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.play_wallpaper_item, parent, false);
         convertView.getLayoutParams().height = this.itemHeight;
      }

      WallpaperItem item = this.wallpapers.get(position);
      ImageView imageView = (ImageView)convertView.findViewById(R.id.wallpaperitem);

      try {
         Bitmap cached = this.bitmapCache.get(item.url);
         if(cached == null) {
            // Cancel a load still running for a recycled view
            WallpaperThumbnailLoader previousLoader = (WallpaperThumbnailLoader)imageView.getTag();
            if(previousLoader != null) {
               previousLoader.cancel(true);
               previousLoader.setImageView(null);
               imageView.setImageResource(R.drawable.ic_images);
            }

            if(AppFileUtils2.fileExists(item.path)) {
               try {
                  Bitmap bitmap = this.loadBitmap(position, item.path);
                  if(bitmap == null) {
                     imageView.setImageResource(R.drawable.ic_images);
                  } else {
                     imageView.setImageBitmap(bitmap);
                  }
               } catch (OutOfMemoryError e) {
                  System.gc();
                  // A memory failure while decoding sets the placeholder as background and leaves
                  // the image itself untouched.
                  imageView.setBackgroundResource(R.drawable.ic_images);
               }
            } else if(item.url != null) {
               imageView.setImageResource(R.drawable.ic_images);
               // The loader paints the view when done and does not fill bitmapCache.
               WallpaperThumbnailLoader loader = new WallpaperThumbnailLoader(this);
               loader.setImageView(imageView);
               loader.execute(new String[]{item.url});
               imageView.setTag(loader);
            } else {
               imageView.setBackgroundResource(R.drawable.ic_images);
            }
         } else {
            imageView.setImageBitmap(cached);
         }
      } catch (OutOfMemoryError e) {
         System.gc();
         imageView.setBackgroundResource(R.drawable.ic_images);
      } catch (Exception e) {
         imageView.setBackgroundResource(R.drawable.ic_images);
      }

      // The row's tag is the item, while the image view's tag is the loader.
      convertView.setTag(item);
      return convertView;
   }
}
