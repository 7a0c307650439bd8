/*
 * Copies an online wallpaper from its URL to the file path passed to execute, then marks the
 * page's WallpaperItemState loaded and hides the loading indicator. setUrl must be called before
 * execute, because doInBackground reads url on the worker thread; item is needed only by
 * onPostExecute.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.os.AsyncTask;

import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.LocalWallpaperStore;

final class WallpaperApplyTask extends AsyncTask {
    final WallpaperViewPagerActivity activity;
    private WallpaperItemState item = null;
    private String url = null;

    private WallpaperApplyTask(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    WallpaperApplyTask(WallpaperViewPagerActivity activity, byte unused) {
        this(activity);
    }

    public final void setItem(WallpaperItemState item) {
        this.item = item;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    protected final Object doInBackground(Object[] params) {
        String[] paths = (String[]) params;
        LocalWallpaperStore.copyWallpaper(activity, url, paths[0]);
        return null;
    }

    protected final void onPostExecute(Object result) {
        item.loaded = true;
        activity.showLoading(false);
    }
}
