/*
 * Click listener for the first tab; it switches WallpaperTabActivity to page 0 through selectPage.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.view.View;

final class WallpaperTabOneClickListener implements View.OnClickListener {
    final WallpaperTabActivity activity;

    WallpaperTabOneClickListener(WallpaperTabActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.selectPage(0);
    }
}
