/*
 * Grid adapter for locally cached wallpapers: position 0 is a play_wallpaper_choose_item tile, and
 * each later position shows cachedNames[position - 1] as a Picasso thumbnail cropped to a fixed
 * size. getView reuses a convertView only when its layout fits the position, judged by whether it
 * contains the wallpaperitem image. bindItem reports whether binding succeeded, so getView can
 * inflate a fresh thumbnail view and retry.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config.ScreenMetrics;

import java.io.File;

final class WallpaperLocalAdapter extends BaseAdapter {
    final WallpaperLocalView wallpaperView;
    int columnCount;
    int thumbWidth;
    int thumbHeight;

    private WallpaperLocalAdapter(WallpaperLocalView wallpaperView) {
        this.wallpaperView = wallpaperView;
        columnCount = wallpaperView.getContext().getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        // Thumbnails fill the screen width minus 10dp gaps around each column: width 1080, density
        // 3 and 3 columns give (1080 - 120) / 3 = 320 wide by 256 high.
        thumbWidth = (int) ((ScreenMetrics.width - 10 * (columnCount + 1) * ScreenMetrics.density) / columnCount);
        thumbHeight = (int) (thumbWidth * 0.8F);
    }

    WallpaperLocalAdapter(WallpaperLocalView wallpaperView, byte unused) {
        this(wallpaperView);
    }

    private boolean bindItem(View view, int position) {
        if (position == 0) {
            return false;
        } else {
            ImageView imageView = ((ImageView) view.findViewById(R.id.wallpaperitem));
            if (imageView != null) {
                com.squareup.picasso.Picasso.with(wallpaperView.activity).load(Uri.fromFile(new File((String) wallpaperView.cachedNames.get(position - 1)))).resize(thumbWidth, thumbHeight).centerCrop().placeholder(wallpaperView.placeholder).into(imageView);
                view.setTag(new File((String) wallpaperView.cachedNames.get(position - 1)).getName().replace(".png", ""));
                return true;
            } else {
                return false;
            }
        }
    }

    public final int getCount() {
        // One more than cachedNames, for the play_wallpaper_choose_item tile at position 0.
        return wallpaperView.cachedNames.size() + 1;
    }

    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public final long getItemId(int position) {
        return Integer.valueOf(position).longValue();
    }

    public final View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            if (i == 0) {
                convertView = LayoutInflater.from(wallpaperView.activity).inflate(R.layout.play_wallpaper_choose_item, parent, false);
            } else {
                convertView = LayoutInflater.from(wallpaperView.activity).inflate(R.layout.play_wallpaper_item, parent, false);
            }

            convertView.getLayoutParams().height = thumbHeight;
        } else if (i == 0 && convertView.findViewById(R.id.wallpaperitem) != null) {
            convertView = LayoutInflater.from(wallpaperView.activity).inflate(R.layout.play_wallpaper_choose_item, parent, false);
            convertView.getLayoutParams().height = thumbHeight;
        }

        // A recycled play_wallpaper_choose_item tile has no wallpaperitem image, so bindItem
        // fails, and a thumbnail view is inflated and bound instead.
        if (!bindItem(convertView, i) && i != 0) {
            convertView = LayoutInflater.from(wallpaperView.activity).inflate(R.layout.play_wallpaper_item, parent, false);
            convertView.getLayoutParams().height = thumbHeight;
            bindItem(convertView, i);
        }

        return convertView;
    }
}
