/*
 * Broadcast receiver that, for any intent, posts its ClockWidget's tickRunnable to the widget's
 * handler. The tick then runs on that handler's thread rather than inside onReceive.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PostRefreshReceiver extends BroadcastReceiver {
    final ClockWidget owner;

    PostRefreshReceiver(ClockWidget owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.owner.handler.post(this.owner.tickRunnable);
    }
}
