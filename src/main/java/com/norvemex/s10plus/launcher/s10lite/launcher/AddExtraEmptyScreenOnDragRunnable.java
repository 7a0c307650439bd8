/*
 * Adds an extra empty workspace screen when run, but only if a drag is still in progress and the
 * workspace state is not OVERVIEW; otherwise it does nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class AddExtraEmptyScreenOnDragRunnable implements Runnable {
    final Workspace workspace;

    AddExtraEmptyScreenOnDragRunnable(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void run() {
        if (workspace.mIsDragOccuring && workspace.mState != LauncherState2.OVERVIEW) {
            workspace.addExtraEmptyScreenOnDrag();
        }
    }
}
