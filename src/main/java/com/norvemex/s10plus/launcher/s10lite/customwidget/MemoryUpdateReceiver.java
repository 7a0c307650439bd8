/*
 * Refreshes the widget's gauge when the update action arrives. MemoryCleanWidget registers it
 * while its window is visible, and ProgressAnimationRunnable sends that action when a clean's
 * count-up ends.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class MemoryUpdateReceiver extends BroadcastReceiver {
    final MemoryCleanWidget widget;

    MemoryUpdateReceiver(MemoryCleanWidget w) {
        super();
        this.widget = w;
    }

    public final void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "com.norvemex.s10plus.launcher.s10lite.launcher.ACTION_KK_BOOST_CLEAR_UPDATA")) {
            widget.refreshMemoryStatus();
        }
    }
}
