/*
 * Fetches the theme list from the configured server, stores it in theme_config.json in the app's
 * files directory, and reads it back. start runs fetchRemoteConfig on the thread pool. Only when
 * text came back does it broadcast ThemeOnlineView.ACTION_REFRESH, so the store tabs reload.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.config;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.ThemeOnlineView;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.LocalWallpaperStore;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.HttpFetcher;

import java.io.File;
import java.io.IOException;

/**
 * The theme list of the theme server ("themes.json" under the server address set in the
 * settings), fetched in the background and kept in a cache file that the store tabs read.
 */
public final class ThemeConfigService {
    private ThemeConfigService() {
    }

    private static File cacheFile() {
        return new File(LauncherApplication.getAppContext().getFilesDir(), "theme_config.json");
    }

    /** Fetches the list in the background, caches it and asks the store tabs to reload. */
    public static void start(Context context) {
        // The application context is held so that the background task keeps no Activity alive.
        final Context appContext = context.getApplicationContext();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    return fetchRemoteConfig();
                } catch (IOException e) {
                    // A failed fetch or cache write gives null, just like a missing server
                    // address, so no refresh is broadcast.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String config) {
                if (config != null) {
                    appContext.sendBroadcast(new Intent(ThemeOnlineView.ACTION_REFRESH));
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** The list as last fetched, or null when none was fetched yet. */
    public static String loadCachedConfig() throws IOException {
        File file = cacheFile();
        // A missing file gives null, but an unreadable one throws.
        return file.exists() ? LocalWallpaperStore.readText(file) : null;
    }

    /** Fetches the list now and caches it; null when no server address is set. */
    public static String fetchRemoteConfig() throws IOException {
        String base = LauncherSettings.getThemeServerUrl(LauncherApplication.getAppContext());
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        // The name is appended as is, so the stored address needs its trailing slash: a base
        // ending in "/api/" gives "/api/themes.json".
        String config = HttpFetcher.fetchUrl(base + "themes.json", null);
        // The cache is written before returning, so a successful return always leaves the new list
        // on disk.
        LocalWallpaperStore.writeText(cacheFile(), config);
        return config;
    }
}
