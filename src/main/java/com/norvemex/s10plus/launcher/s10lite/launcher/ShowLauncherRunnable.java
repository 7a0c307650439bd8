/*
 * Runnable that asks the launcher to show the workspace, passing true and then false to
 * showWorkspace.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class ShowLauncherRunnable implements Runnable {
    final Workspace workspace;

    ShowLauncherRunnable(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        workspace.mLauncher.showWorkspace(true, false);
    }
}
