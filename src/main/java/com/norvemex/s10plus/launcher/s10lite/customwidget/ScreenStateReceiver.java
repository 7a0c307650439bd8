/*
 * Broadcast receiver that stops a ClockDigitView's ticking when the screen turns off. When the
 * screen turns on, it runs the view's tickRunnable once and restarts ticking, but only if the
 * view's window is visible.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {
    final ClockDigitView widget;

    ScreenStateReceiver(ClockDigitView widget) {
        this.widget = widget;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the screen-on and screen-off actions are handled; any other action is ignored.
        if (action.equals("android.intent.action.SCREEN_ON")) {
            // Only resume updates while the clock is actually visible
            if (this.widget.getWindowVisibility() == 0) {
                // The immediate post runs tickRunnable before startTicking, and it is skipped when
                // either tickRunnable or the handler is null.
                if (!(this.widget.tickRunnable == null || this.widget.handler == null)) {
                    this.widget.handler.post(this.widget.tickRunnable);
                }
                this.widget.startTicking();
            }
        } else if (action.equals("android.intent.action.SCREEN_OFF")) {
            this.widget.stopTicking();
        }
    }
}
