/*
 * Runnable that calls the launcher's resumeLauncher, reaching the launcher through the given
 * workspace.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class ResumeLauncherRunnable implements Runnable {
    final Workspace workspace;

    ResumeLauncherRunnable(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        workspace.mLauncher.resumeLauncher();
    }
}
