/*
 * Broadcast receiver that dismisses its AdPopupDialog on any broadcast it is registered for.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DismissReceiver extends BroadcastReceiver {
    final AdPopupDialog dialog;

    private DismissReceiver(AdPopupDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The byte argument is ignored; this constructor only gives package-level access to the
     * private one.
     */
    DismissReceiver(AdPopupDialog dialog, byte b) {
        this(dialog);
    }

    @Override
    public final void onReceive(Context context, Intent i) {
        try {
            // Exceptions from dismiss are swallowed, so onReceive never throws.
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
