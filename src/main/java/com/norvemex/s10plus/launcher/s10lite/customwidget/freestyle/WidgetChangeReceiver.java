/*
 * Passes widget-change broadcasts to the FreeStyleWidgetView that owns this receiver and ignores
 * broadcasts for other widget ids.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class WidgetChangeReceiver extends BroadcastReceiver {
    final FreeStyleWidgetView widgetView;

    WidgetChangeReceiver(FreeStyleWidgetView freeStyleWidgetView) {
        widgetView = freeStyleWidgetView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && TextUtils.equals(intent.getAction(), "com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CHANGE")) {
            int id = intent.getIntExtra("intent_widget_id", -1);
            if (widgetView.widgetId == id) {
                // A view lacking a style view or a shape view is rebuilt through setupWidget;
                // otherwise only its stored values are read again. A missing id extra gives -1.
                if (widgetView.widgetStyle == null || widgetView.shapeView == null) {
                    widgetView.setupWidget(widgetView.widgetId);
                } else {
                    widgetView.refreshWidget();
                }
            }
        }
    }

}
