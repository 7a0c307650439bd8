/*
 * When run, refreshes the launcher's overlay panel and does nothing if no panel exists; it can be
 * posted so that the refresh happens later on the thread that runs it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

    final class WorkspaceRunnable implements Runnable {
        final Workspace workspace;

        WorkspaceRunnable(Workspace workspace) {
            this.workspace = workspace;
        }

        @Override
        public final void run() {
            if (workspace.mLauncher.getOverlayPanel() != null) {
                workspace.mLauncher.getOverlayPanel().refresh();
            }
        }
    }
