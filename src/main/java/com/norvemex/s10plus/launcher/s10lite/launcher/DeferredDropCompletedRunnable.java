/*
 * Captures a folder drop's outcome so that it can be finished later. run reports the completed
 * drop to the folder and then clears the folder's pending runnable.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

/**
 * Finishes a drop out of a folder once the target has said whether it takes the item.
 */
final class DeferredDropCompletedRunnable implements Runnable {
    final Folder folder;
    final View target;
    final DragObject2 dragObject;
    final boolean isFlingToDelete;
    final boolean success;

    DeferredDropCompletedRunnable(Folder folder, View target, DragObject2 dragObject, boolean isFlingToDelete,
                                  boolean success) {
        this.folder = folder;
        this.target = target;
        this.dragObject = dragObject;
        this.isFlingToDelete = isFlingToDelete;
        this.success = success;
    }

    @Override
    public void run() {
        folder.onDropCompleted(target, dragObject, isFlingToDelete, success);
        // Cleared after onDropCompleted, so the folder still sees this drop as pending while it
        // completes.
        folder.mPendingRunnable = null;
    }
}
