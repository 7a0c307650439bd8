/*
 * Keeps one process-wide LauncherAppState, built on the first getInstance call after setContext
 * has stored the context. Building it creates the icon cache, the model that uses that cache, and
 * the grid. It also registers the model for package add and remove broadcasts until onTerminate.
 * The items provider lives in its own static field, filled by the provider itself or looked up on
 * demand, so it can be reached without the instance.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The process-wide launcher state: the application context, the desktop items provider, the
 * model with its icon cache, and the device profile.
 */
public class LauncherAppState {
    /**
     * Static so the constructor, the provider lookup and every caller share the one context, which
     * must be set before the first getInstance.
     */
    private static Context context;
    private static LauncherAppState instance;
    private static LauncherProvider launcherProvider;
    private final IconCache2 iconCache;
    private final LauncherModel model;
    private final DynamicGrid dynamicGrid;

    private LauncherAppState() {
        iconCache = new IconCache2(context);
        model = new LauncherModel(iconCache);
        dynamicGrid = new DynamicGrid(context);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        context.registerReceiver(model, filter);
    }

    public static void setContext(Context ctx) {
        // The application context outlives any activity, so holding it statically keeps no
        // activity alive; the passed context is used only when it has none.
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
            // getLocalContentProvider yields the provider object only when it runs in this
            // process; the client is closed right away because only that reference is kept.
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

    LauncherModel setLauncher(Launcher launcher) {
        model.initialize(launcher);
        return model;
    }

    public LauncherModel getModel() {
        return model;
    }

    public IconCache2 getIconCache() {
        return iconCache;
    }

    public DynamicGrid getDynamicGrid() {
        return dynamicGrid;
    }

    /** Lets the pending database writes finish and stops listening for package changes. */
    public void onTerminate() {
        // Pairs with the registration in the constructor; unregistering a receiver that is not
        // registered throws.
        context.unregisterReceiver(model);
        model.flushWorkerThread();
    }

    /** The id a custom widget's setup screen was given: the last item id handed out. */
    public long getLastAddedWidgetId() {
        return getLauncherProvider().getLastItemId();
    }
}
