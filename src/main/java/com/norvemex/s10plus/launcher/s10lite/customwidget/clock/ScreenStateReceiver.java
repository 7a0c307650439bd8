/*
 * Starts or stops its ClockWidget's ticking from screen broadcasts. On screen-on, and only when
 * the widget's window is visible, it posts tickRunnable once for an immediate update and calls
 * startTicking. On screen-off it calls stopTicking.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class ScreenStateReceiver extends BroadcastReceiver {
    final ClockWidget owner;

    ScreenStateReceiver(ClockWidget owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.intent.action.SCREEN_ON")) {
            if (this.owner.getWindowVisibility() == View.VISIBLE) {
                // The immediate post is skipped when either the runnable or the handler is null,
                // but startTicking still runs.
                if (this.owner.tickRunnable != null && this.owner.handler != null) {
                    this.owner.handler.post(this.owner.tickRunnable);
                }
                this.owner.startTicking();
            }
        } else if (action.equals("android.intent.action.SCREEN_OFF")) {
            this.owner.stopTicking();
        }
    }
}
