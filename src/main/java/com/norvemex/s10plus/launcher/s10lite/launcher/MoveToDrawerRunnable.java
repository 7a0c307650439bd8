/*
 * When run, closes the open folder through the launcher of the folder it was built with; it keeps
 * no other state.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * An item dragged out of a folder shown in the drawer: the folder closes and the drag goes on
 * over the drawer.
 */
final class MoveToDrawerRunnable implements Runnable {
    final Folder folder;

    MoveToDrawerRunnable(Folder folder) {
        this.folder = folder;
    }

    @Override
    public void run() {
        folder.mLauncher.closeFolder();
    }
}
