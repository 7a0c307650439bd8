/*
 * Applies the Launcher's pendingState, read when run rather than at construction, then notifies
 * the Launcher that it was applied.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class RefreshFolderRunnable implements Runnable {
    RefreshFolderRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        this.launcher.applyPendingState(this.launcher.pendingState);
        this.launcher.onPendingStateApplied();
    }

    final Launcher launcher;
}
