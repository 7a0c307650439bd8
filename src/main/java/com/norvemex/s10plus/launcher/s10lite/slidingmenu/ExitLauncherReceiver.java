/*
 * onReceive ignores the intent's contents, so any broadcast this receiver is registered for
 * finishes the activity it holds.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Closes the activity it was registered by when the exit action arrives. */
final class ExitLauncherReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    ExitLauncherReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
