/*
 * Picasso callback for an online page: an error shows the network error, and success marks the
 * page loaded once its image is on disk, copying it from the URL first when the file was missing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

final class ViewPagerImageCallback implements com.squareup.picasso.Callback {
    final ViewPagerAdapter adapter;
    final boolean exists;
    final String path;
    final WallpaperItemState item;

    ViewPagerImageCallback(ViewPagerAdapter adapter, boolean exists, String path, WallpaperItemState item) {
        this.adapter = adapter;
        this.exists = exists;
        this.path = path;
        this.item = item;
    }

    public final void onError() {
        adapter.activity.showNetworkError();
    }

    public final void onSuccess() {
        if (!exists) {
            WallpaperApplyTask task = new WallpaperApplyTask(adapter.activity, (byte)0);
            task.setUrl(adapter.activity.wallpaper.url);
            task.execute(new String[]{path});
            // Setting the item after execute still works, since onPostExecute runs on the main
            // thread, which is still inside this callback.
            task.setItem(item);

        } else {
            item.loaded = true;
            adapter.activity.showLoading(false);
        }

    }
}
