/*
 * Enters full-screen in a way that depends on the platform level. Jelly Bean (API 16) and later go
 * through Launcher.applyFullScreen. Older versions set full-screen through LauncherActions and
 * also hide the status bar when fullScreenEnabled is set.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.os.Build;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherActions;

final class SdkVersionRunnable implements Runnable {
    SdkVersionRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.launcher.applyFullScreen();
        } else {
            LauncherActions.setFullscreen(this.launcher, true);
            if (this.launcher.fullScreenEnabled)
                this.launcher.setStatusBarHidden(true);
        }
    }

    final Launcher launcher;
}
