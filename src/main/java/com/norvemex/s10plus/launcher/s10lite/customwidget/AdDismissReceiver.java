/*
 * Broadcast receiver that closes the clear-ad dialog activity when a broadcast arrives. Which
 * actions reach it depends on the filter it is registered with.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AdDismissReceiver extends BroadcastReceiver {
    final ClearAdDialogActivity activity;

    /**
     * The byte argument is not read; this constructor only forwards to the private one.
     */
    AdDismissReceiver(ClearAdDialogActivity adDialogActivity, byte b) {
        this(adDialogActivity);
    }

    private AdDismissReceiver(ClearAdDialogActivity adDialogActivity) {
        this.activity = adDialogActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.getAction();
        // Skipping finish when the activity is already finishing keeps repeated broadcasts from
        // asking it to finish again.
        if (!this.activity.isFinishing()) {
            this.activity.finish();
        }
    }
}
