/*
 * Broadcast receiver tied to one hidden-apps screen; it finishes that screen on a screen-off
 * broadcast and ignores every other action it receives.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the hidden-apps screen when the screen goes off, so it is not left open for the next user.
 */
final class HideAppsReceiver extends BroadcastReceiver {
    final HideAppsShowActivity activity;

    HideAppsReceiver(HideAppsShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the action is checked, so extras play no part.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            activity.finish();
        }
    }
}
