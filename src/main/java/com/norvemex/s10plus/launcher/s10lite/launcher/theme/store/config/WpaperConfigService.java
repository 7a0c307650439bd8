/*
 * Fetches the wallpaper list from the configured server into LocalWallpaperStore's online cache,
 * and downloads single wallpapers for their thumbnails. start reads the server address on the
 * caller's thread, then fetches and writes on the thread pool. Afterwards it tells a still-running
 * WallpaperTabActivity to reload. loadWallpaper blocks on the network, so it belongs on a
 * background thread.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.WallpaperTabActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.LocalWallpaperStore;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.HttpFetcher;

import java.io.IOException;

/**
 * The wallpaper list of the theme server ("wallpapers.json" under the server address set in the
 * settings) and its thumbnails.
 */
public final class WpaperConfigService {
    private WpaperConfigService() {
    }

    /** Fetches the list in the background into the store's cache, then reloads the online tab. */
    public static void start(final Activity activity) {
        final String base = LauncherSettings.getThemeServerUrl(activity);
        if (TextUtils.isEmpty(base)) {
            return;
        }
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // The fetch and the cache write share one try, so a failed write also counts
                    // as a failed fetch.
                    LocalWallpaperStore.writeText(LocalWallpaperStore.onlineCache(),
                            HttpFetcher.fetchUrl(base + "wallpapers.json", null));
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean fetched) {
                // The activity may have finished while the fetch ran; in that case the new list is
                // only on disk.
                if (fetched && activity instanceof WallpaperTabActivity && !activity.isFinishing()) {
                    ((WallpaperTabActivity) activity).onListFetched();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Downloads the image at uri and keeps a png thumbnail of it; null when that fails. */
    public static Bitmap loadWallpaper(Context context, Uri uri) {
        // For an address whose path ends in "sea.jpg", the thumbnail is online/sea.png and the
        // download goes to online/sea.png.part, which copyWallpaper deletes itself when it fails.
        String thumb = LocalWallpaperStore.onlineThumbPath(uri.toString());
        String full = thumb + ".part";
        if (!LocalWallpaperStore.copyWallpaper(context, uri.toString(), full)) {
            return null;
        }
        Bitmap bitmap = LocalWallpaperStore.decodeBitmap(full);
        // The partial download is removed whether or not decoding worked.
        new java.io.File(full).delete();
        if (bitmap != null) {
            try {
                java.io.OutputStream out = new java.io.FileOutputStream(thumb);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
