package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ContentProviderClient;
import android.content.Context;

/**
 * The process-wide launcher state: the application context and the desktop items provider.
 */
public class LauncherAppState {
    private static Context context;
    private static LauncherAppState instance;
    private static LauncherProvider launcherProvider;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized LauncherAppState getInstance() {
        if (instance == null) {
            if (context == null) {
                throw new IllegalStateException("LauncherAppState inited before app context set");
            }
            instance = new LauncherAppState();
        }
        return instance;
    }

    static void setLauncherProvider(LauncherProvider provider) {
        launcherProvider = provider;
    }

    /** The provider is made when first asked for, where the system has not made it yet. */
    public static LauncherProvider getLauncherProvider() {
        if (launcherProvider == null && context != null) {
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(Favorites.AUTHORITY);
            if (client != null) {
                launcherProvider = (LauncherProvider) client.getLocalContentProvider();
                client.close();
            }
        }
        return launcherProvider;
    }

    public Context getContext() {
        return context;
    }

    public void onTerminate() {
    }
}
