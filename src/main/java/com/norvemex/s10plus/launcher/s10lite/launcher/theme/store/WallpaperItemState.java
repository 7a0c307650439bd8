/*
 * Per-page state shared by the pager adapter, the load tasks and the click listeners: the image
 * file path and whether it is ready for crop or apply.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

final class WallpaperItemState {
    final WallpaperViewPagerActivity activity;
    public String path;
    public boolean loaded;

    private WallpaperItemState(WallpaperViewPagerActivity activity) {
        this.activity = activity;
        path = null;
        loaded = false;
    }

    WallpaperItemState(WallpaperViewPagerActivity activity, byte unused) {
        this(activity);
    }
}
