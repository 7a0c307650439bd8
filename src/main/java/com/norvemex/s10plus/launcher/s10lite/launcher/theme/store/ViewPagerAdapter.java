/*
 * Pager adapter for the wallpaper preview: one page for an online wallpaper, or one per fileNames
 * entry for local ones. Each page is a PhotoView tagged with a WallpaperItemState, which the crop
 * and apply listeners read to find the file and check that it is ready. Local pages are ready at
 * once; online pages become ready through WallpaperLoadTask or through the Picasso callback and
 * its copy task.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.ScreenMetrics;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.LocalWallpaperStore;
import com.norvemex.s10plus.launcher.s10lite.photoview.PhotoView;

import java.io.File;

final class ViewPagerAdapter extends PagerAdapter {
    final WallpaperViewPagerActivity activity;

    ViewPagerAdapter(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public final int getCount() {
        // A null fileNames gives zero pages rather than an exception.
        return activity.fromOnline ? 1 : (activity.fileNames == null ? 0 : activity.fileNames.size());
    }

    public final int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged, such as the refresh button's,
        // destroy and recreate all pages, which reruns the loading below.
        return POSITION_NONE;
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        Context context = null;
        if (container != null) {
            context = container.getContext();
        }

        if (context == null) {
            context = activity;
        }

        PhotoView photoView = new PhotoView(context);
        WallpaperItemState item = new WallpaperItemState(activity, (byte) 0);
        photoView.setTag(item);
        if (activity.fromOnline) {
            Uri uri = Uri.parse(activity.wallpaper.url);
            // path is where the full image lives locally: WallpaperLoadTask writes it there, and
            // an existing file there is loaded instead of the network URL.
            String path = LocalWallpaperStore.resolvePath(uri);
            // Below a totalMemory of 1000000, the preview at wallpaper.path is decoded directly
            // and WallpaperLoadTask fetches the full image. Otherwise loading goes through
            // Picasso.
            if (ScreenMetrics.totalMemory < 1000000L) {
                photoView.setImageBitmap(BitmapFactory.decodeFile(activity.wallpaper.path));
                WallpaperLoadTask loadTask = new WallpaperLoadTask(activity, (byte) 0);
                loadTask.setImageView(photoView);
                loadTask.execute(new String[] { path });
            } else {
                boolean exists = (new File(path)).exists();

                if (exists) {
                    // A file left by an earlier download is loaded from disk; exists also tells
                    // the callback whether it still has to copy the image there.
                    uri = Uri.fromFile(new File(path));
                }

                item.path = path;
                // The preview at wallpaper.path serves as the placeholder; if it can't be decoded,
                // the launcher icon is used instead.
                Drawable drawable = BitmapDrawable.createFromPath(activity.wallpaper.path);
                if (activity.wallpaper.description != null) {
                    ((TextView)activity.findViewById(R.id.description)).setText(activity.wallpaper.description);
                }

                RequestCreator requestCreator = Picasso.with(container.getContext()).load(uri);
                if (drawable == null) {
                    requestCreator.placeholder(R.mipmap.ic_launcher_application);
                } else {
                    requestCreator.placeholder(drawable);
                }

                requestCreator.into(photoView, new ViewPagerImageCallback(this, exists, path, item));
            }
        } else {
            item.path = (String) activity.fileNames.get(position);
            // Local files are already on disk, so crop and apply are enabled immediately.
            item.loaded = true;

            if (ScreenMetrics.totalMemory < 1000000L) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(item.path, options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                int inSampleSize = 1;

                if (outWidth > ScreenMetrics.width || outHeight > ScreenMetrics.height) {
                    // Sample size is the larger whole-number ratio of image to screen: a 4000x3000
                    // image on a 1080x1920 screen gives max(3, 1) = 3, decoding about 1333x1000.
                    inSampleSize = Math.max(outWidth / ScreenMetrics.width, outHeight / ScreenMetrics.height);
                }

                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                photoView.setImageBitmap(BitmapFactory.decodeFile(item.path, options));
            } else {
                Picasso.with(container.getContext()).load(Uri.fromFile(new File(item.path))).placeholder(R.mipmap.ic_launcher_application).into(photoView);
            }
        }

        // -1 is MATCH_PARENT for both width and height; the PhotoView itself is returned as the
        // page key, which isViewFromObject compares by identity.
        container.addView(photoView, -1, -1);
        return photoView;
    }

    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
