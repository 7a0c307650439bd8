package com.norvemex.s10plus.launcher.s10lite.launcher;

final class UnlockOrientationRunnable implements Runnable {
    final Launcher launcher;

    UnlockOrientationRunnable(Launcher paramLauncher) {
        this.launcher = paramLauncher;
    }

    @Override
    public final void run() {
        // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which releases any locked orientation.
        this.launcher.setRequestedOrientation(-1);
    }
}
