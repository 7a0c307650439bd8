/*
 * Broadcast receiver that calls updateClock on its ClockWidget for every intent it receives,
 * whatever the action, directly inside onReceive.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {
    final ClockWidget owner;

    RefreshReceiver(ClockWidget owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.owner.updateClock();
    }
}
