/*
 * Hands a folder map to bindFolders after passing the stored callbacks through the loader task's
 * tryGetCallbacks; when that returns null, nothing is bound.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.HashMap;

final class BindFoldersTask implements Runnable {
    final LauncherCallbacks callbacks;
    final HashMap folders;
    final LoaderTask handler;
    BindFoldersTask(LoaderTask handler, LauncherCallbacks callbacks, HashMap folders) {
        this.handler = handler;
        this.callbacks = callbacks;
        this.folders = folders;
    }
    @Override
    public void run() {
        final LauncherCallbacks cb = handler.tryGetCallbacks(callbacks);
        if (cb != null) {
            cb.bindFolders(this.folders);
        }
    }
}
