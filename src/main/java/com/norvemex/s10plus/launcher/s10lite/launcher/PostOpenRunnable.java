/*
 * A deferred task that makes the folder recompute its next-focus links from the items it holds
 * when the task runs, not when it was posted.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Runs a while after a folder opened: the name field's focus links are set to the items as they
 * are now.
 */
final class PostOpenRunnable implements Runnable {
    final Folder folder;

    PostOpenRunnable(Folder folder) {
        this.folder = folder;
    }

    @Override
    public void run() {
        folder.updateNextFocus();
    }
}
