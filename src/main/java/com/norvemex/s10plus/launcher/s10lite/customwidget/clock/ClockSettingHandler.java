/*
 * Handler created on the activity's main thread that keeps a reference to the activity. The
 * activity uses it to post delayed theme clicks, and handleMessage adds nothing beyond the base
 * behaviour.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

import android.os.Handler;
import android.os.Message;

final class ClockSettingHandler extends Handler {

    final ClockSettingActivity activity;

    ClockSettingHandler(ClockSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
