/*
 * Defers Launcher.applyFlag with a boolean fixed at construction, so the value applied is the
 * captured one, not one read at run time.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class SetFlagRunnable implements Runnable {
    final Launcher launcher;
    final boolean flag;

    SetFlagRunnable(Launcher launcher, boolean flag) {
        this.launcher = launcher;
        this.flag = flag;
    }

    @Override
    public final void run() {
        launcher.applyFlag(flag);
    }
}
