/*
 * Allocates a new app widget id from the launcher's host and stores it in pendingWidgetId. On API
 * 16+ it then tries to bind that id to the item's provider, with options when any are given. A
 * successful bind sets pendingWidgetState to 1, which WidgetViewAddRunnable requires before it
 * creates the view.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.appwidget.AppWidgetManager;
import android.os.Build;
import android.os.Bundle;

final class WidgetBindRunnable implements Runnable {
    final EditModePagedView pagedView;
    final Bundle options;
    final AppWidgetItemInfo item;

    WidgetBindRunnable(EditModePagedView pagedView, Bundle options, AppWidgetItemInfo item) {
        this.pagedView = pagedView;
        this.options = options;
        this.item = item;
    }

    @Override
    public void run() {
        this.pagedView.pendingWidgetId = this.pagedView.launcher.getAppWidgetHost().allocateAppWidgetId();
        // Below API 16, or when binding is not allowed, the id stays allocated and the state is
        // unchanged.
        if (Build.VERSION.SDK_INT >= 16) {
            if (options == null) {
                if (AppWidgetManager.getInstance(
                            this.pagedView.launcher).bindAppWidgetIdIfAllowed(
                            this.pagedView.pendingWidgetId, item.componentName)) {
                    this.pagedView.pendingWidgetState = 1;
                }
            } else {
                if (AppWidgetManager.getInstance(
                            this.pagedView.launcher).bindAppWidgetIdIfAllowed(
                            this.pagedView.pendingWidgetId, item.componentName, options)) {
                    this.pagedView.pendingWidgetState = 1;
                }
            }
        }
    }
}
