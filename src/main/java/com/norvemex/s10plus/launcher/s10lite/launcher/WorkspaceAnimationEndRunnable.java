/*
 * Runnable that clears the workspace's mAnimatingViewIntoPlace flag, turns child layers off, runs
 * the optional callback and then strips empty screens, in that order.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class WorkspaceAnimationEndRunnable implements Runnable {
    final Workspace workspace;
    final Runnable onFinished;

    WorkspaceAnimationEndRunnable(Workspace workspace, Runnable onFinished) {
        this.workspace = workspace;
        this.onFinished = onFinished;
    }

    @Override
    public final void run() {
        // Any exception is caught and dropped, so a throwing callback also means stripEmptyScreens
        // does not run.
        try {
            workspace.mAnimatingViewIntoPlace = false;
            workspace.updateChildrenLayersEnabled(false);
            if (onFinished != null) {
                onFinished.run();
            }
            workspace.stripEmptyScreens();
        } catch (Exception e) {
        }
    }
}
