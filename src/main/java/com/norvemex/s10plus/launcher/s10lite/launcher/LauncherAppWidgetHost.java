/*
 * Hosts the desktop's system app widgets under a fixed host id and gives each one a
 * LauncherAppWidgetHostView, so widgets get the launcher's long-press handling.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * The host of the system app widgets on the desktop; its views are LauncherAppWidgetHostViews.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {
    /**
     * Allocated widget ids belong to this host id, so a changed value loses the widgets already
     * placed.
     */
    static final int HOST_ID = 1024;

    public LauncherAppWidgetHost(Context context) {
        super(context, HOST_ID);
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        return new LauncherAppWidgetHostView(context);
    }
}
