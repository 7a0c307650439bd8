/*
 * Runs only after a successful bind, when pendingWidgetState is 1. It creates the widget's host
 * view, attaches it to the item and adds it hidden to the drag layer at position 0,0, sized by the
 * workspace's estimate for the item's span. The state then moves to 2.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.view.View;

final class WidgetViewAddRunnable implements Runnable {
    final EditModePagedView pagedView;
    final AppWidgetProviderInfo providerInfo;
    final AppWidgetItemInfo item;

    WidgetViewAddRunnable(EditModePagedView pagedView, AppWidgetProviderInfo providerInfo, AppWidgetItemInfo item) {
        this.pagedView = pagedView;
        this.providerInfo = providerInfo;
        this.item = item;
    }

    @Override
    public void run() {
        if (this.pagedView.pendingWidgetState == 1) {
            AppWidgetHostView hostView = this.pagedView.launcher.getAppWidgetHost().createView(
                    this.pagedView.getContext(), this.pagedView.pendingWidgetId, this.providerInfo);
            item.boundWidget = hostView;
            // With the state at 2, a second run of this runnable does nothing.
            this.pagedView.pendingWidgetState = 2;
            // Invisible: the view is laid out but not drawn.
            hostView.setVisibility(View.INVISIBLE);
            int[] loc = this.pagedView.launcher.workspace.estimateItemSize(
                    item.spanX, item.spanY,
                    false);
            // loc[0] and loc[1] become the layout width and height.
            DragLayer.LayoutParams lp = new DragLayer.LayoutParams(loc[0], loc[1]);
            lp.y = 0;
            lp.x = 0;
            lp.customPosition = true;
            hostView.setLayoutParams(lp);
            this.pagedView.launcher.getDragLayer().addView(hostView);
        }
    }
}
