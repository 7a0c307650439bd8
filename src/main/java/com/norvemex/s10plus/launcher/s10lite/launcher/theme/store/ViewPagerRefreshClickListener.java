/*
 * Rebuilds every pager page on click; because ViewPagerAdapter returns POSITION_NONE,
 * notifyDataSetChanged recreates the pages and retries their loading.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.view.View;

final class ViewPagerRefreshClickListener implements View.OnClickListener {
    final WallpaperViewPagerActivity activity;

    ViewPagerRefreshClickListener(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.pagerAdapter.notifyDataSetChanged();
    }
}
