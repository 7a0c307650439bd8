/*
 * Opens WallpaperCropperActivity, with request code 1, on the file behind the current pager page
 * once that page's WallpaperItemState is loaded.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class ViewPagerCropClickListener implements View.OnClickListener {
    WallpaperItemState item;
    final WallpaperViewPagerActivity activity;

    ViewPagerCropClickListener(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        int position = activity.viewPager.getCurrentItem();

        if (!activity.fromOnline) {

            // Local files need no loading, so a fresh state is built from fileNames; a position
            // past the end of the list does nothing.
            item = new WallpaperItemState(activity, (byte)0);
            item.loaded = true;
            if (position >= activity.fileNames.size())
                return;
            item.path = (String) activity.fileNames.get(position);
        } else {
            // Online pages carry their state as the PhotoView tag set by ViewPagerAdapter.
            item = (WallpaperItemState) activity.viewPager.getChildAt(position).getTag();
        }


        if (item != null && item.loaded) {
            Intent intent = new Intent(activity, WallpaperCropperActivity.class);
            intent.setData(Uri.fromFile(new File(item.path)));
            activity.startActivityForResult(intent, 1);
        }
    }
}
