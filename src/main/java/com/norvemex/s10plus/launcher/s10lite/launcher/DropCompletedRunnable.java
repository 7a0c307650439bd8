/*
 * Runnable that reports a finished drop to the workspace, using the view, drag object and success
 * and deferred flags captured at construction, and then sets the workspace's mDeferredAction to
 * null.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class DropCompletedRunnable implements Runnable {
    final Workspace workspace;
    final View view;
    final DragObject2 dragObject;
    final boolean success;
    final boolean deferred;

    DropCompletedRunnable(Workspace workspace, View view, DragObject2 dragObject, boolean success,
                          boolean deferred) {
        this.workspace = workspace;
        this.view = view;
        this.dragObject = dragObject;
        this.success = success;
        this.deferred = deferred;
    }

    @Override
    public final void run() {
        workspace.onDropCompleted(view, dragObject, success, deferred);
        // Cleared only after onDropCompleted returns; if that call throws, the field keeps its
        // value.
        workspace.mDeferredAction = null;
    }
}
