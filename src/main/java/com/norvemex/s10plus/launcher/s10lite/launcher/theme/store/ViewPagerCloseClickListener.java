/*
 * Click listener that closes the wallpaper preview by finishing its WallpaperViewPagerActivity,
 * without setting a result here.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.view.View;

final class ViewPagerCloseClickListener implements View.OnClickListener {
    final WallpaperViewPagerActivity activity;

    ViewPagerCloseClickListener(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
