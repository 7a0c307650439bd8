/*
 * Starts applying the current page's wallpaper: it resolves the page's WallpaperItemState as the
 * crop listener does, shows the loading indicator and hands off to WallpaperApplyRunnable on a new
 * thread.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.view.View;

final class ViewPagerDownloadClickListener implements View.OnClickListener {
    /**
     * Kept in a field because WallpaperApplyRunnable reads owner.item when it runs.
     */
    WallpaperItemState item;
    final WallpaperViewPagerActivity activity;

    ViewPagerDownloadClickListener(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        int position = activity.viewPager.getCurrentItem();

        if (!activity.fromOnline) {
            if (activity.fileNames == null || position >= activity.fileNames.size()) {
                return;
            }
            item = new WallpaperItemState(activity, (byte)0);
            item.loaded = true;
            item.path = (String) activity.fileNames.get(position);
        } else {
            item = (WallpaperItemState) activity.viewPager.getChildAt(position).getTag();
        }

        // Nothing happens until the image is on disk, that is, until loaded is true.
        if (item.loaded) {
            activity.showLoading(true);
            (new Thread(new WallpaperApplyRunnable(this))).start();
        }
    }
}
