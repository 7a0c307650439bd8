/*
 * Holds one flag copied from the launcher settings. The constructor reads nothing, so the flag is
 * false until update is called.
 */
package com.norvemex.s10plus.launcher.s10lite.sidebar.controller;

import android.content.Context;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

/**
 * The side menu's notification-toolbar switch: it follows the toolbar setting each time the
 * toolbar service creates or cancels the toolbar.
 */
public class NotificationController {
    boolean toolbarEnabled;

    public NotificationController(Context context) {
    }

    public void update(Context context) {
        toolbarEnabled = LauncherSettings.isNotificationToolbarEnabled(context);
    }
}
