/*
 * Broadcast receiver tied to a ThemeOnlineView; its onReceive ignores every intent it is given.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ThemeOnlineReceiver extends BroadcastReceiver {
    final ThemeOnlineView onlineView;

    ThemeOnlineReceiver(ThemeOnlineView view) {
        this.onlineView = view;
    }

    public final void onReceive(Context context, Intent intent) {
    }
}
