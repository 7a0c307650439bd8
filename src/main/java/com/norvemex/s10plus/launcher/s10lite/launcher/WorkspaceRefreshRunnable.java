/*
 * Defers Launcher.refreshWorkspace, so the workspace refreshes when this Runnable is posted and
 * run.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class WorkspaceRefreshRunnable implements Runnable {

    WorkspaceRefreshRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        launcher.refreshWorkspace();
    }

    final Launcher launcher;

}
