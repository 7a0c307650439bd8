/*
 * Handler tied to a ThemeInstalledView, whose reference it keeps in view; handleMessage passes
 * every message straight to the base Handler.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.os.Handler;
import android.os.Message;

final class ThemeInstalledHandler extends Handler {
    final ThemeInstalledView view;

    ThemeInstalledHandler(ThemeInstalledView themeInstalledView) {
        this.view = themeInstalledView;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
