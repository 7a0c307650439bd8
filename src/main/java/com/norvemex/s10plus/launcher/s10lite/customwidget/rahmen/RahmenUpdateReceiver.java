/*
 * Listens for ACTION_UPDATE_RAHMEN on behalf of one RahmenWidget. When it arrives, the receiver
 * reloads that widget's FrameRecord from the widget's store and redraws the image.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameRecord;

final class RahmenUpdateReceiver extends BroadcastReceiver {
    final RahmenWidget widget;

    RahmenUpdateReceiver(RahmenWidget rahmenWidget) {
        this.widget = rahmenWidget;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored, and a widget with no stored record is left
        // as it is.
        if (intent != null && TextUtils.equals(intent.getAction(), RahmenWidget.ACTION_UPDATE_RAHMEN)) {
            FrameRecord frameRecord = this.widget.frameStore.getRecord(this.widget.widgetId);
            if (frameRecord != null) {
                this.widget.refreshImage(frameRecord);
            }
        }
    }
}
