/*
 * Runnable whose only effect is setting the launcher's mIsBusy flag back to false.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class ResetLauncherFlagRunnable implements Runnable {
    final Workspace workspace;

    ResetLauncherFlagRunnable(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        workspace.mLauncher.mIsBusy = false;
    }
}
