/*
 * Expands the status bar through the hidden StatusBarManager.expand method, found by reflection,
 * after setting the launcher's systemUiFlags to 1008. It does nothing when the statusbar service
 * is unavailable, and any reflection failure is only printed.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;

import java.lang.reflect.Method;

final class StatusBarExpandTask implements Runnable {
    final Launcher launcher;

    StatusBarExpandTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Object statusBarService = launcher.getSystemService("statusbar");
        try {
            Class<?> statusBarClass = Class.forName("android.app.StatusBarManager");
            if (statusBarService != null) {
                launcher.systemUiFlags = 1008;
                Method expandMethod = statusBarClass.getDeclaredMethod("expand");
                expandMethod.invoke(statusBarService);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
