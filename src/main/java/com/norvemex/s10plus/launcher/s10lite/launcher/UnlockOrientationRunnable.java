/*
 * Queued form of setRequestedOrientation with SCREEN_ORIENTATION_UNSPECIFIED on the Launcher, so
 * orientation follows the system and device again once this runs.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.pm.ActivityInfo;

final class UnlockOrientationRunnable implements Runnable {
    final Launcher launcher;

    UnlockOrientationRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        // This releases any locked orientation.
        this.launcher.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
