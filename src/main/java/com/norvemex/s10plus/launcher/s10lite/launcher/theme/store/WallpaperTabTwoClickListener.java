/*
 * Click listener for the second tab; it switches WallpaperTabActivity to page 1 through
 * selectPage.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.view.View;

final class WallpaperTabTwoClickListener implements View.OnClickListener {
    final WallpaperTabActivity activity;

    WallpaperTabTwoClickListener(WallpaperTabActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.selectPage(1);
    }
}
