/*
 * When the screen turns on, the linked DigitalClock's ticker runs at once so the text catches up.
 * skipReschedule is set first, so this extra run does not add a second minute chain. The ticker is
 * created first if the handler or ticker is missing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenOnReceiver extends BroadcastReceiver {
    final DigitalClock clock;

    ScreenOnReceiver(DigitalClock digitalclock) {
        super();
        clock = digitalclock;
    }

    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
            clock.skipReschedule = true;
            if (clock.handler == null || clock.ticker == null) {
                clock.initTicker();
            }
            clock.handler.post(clock.ticker);
        }
    }
}
