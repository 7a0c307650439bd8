/*
 * Removes items by id through the launcher's removeItems, using the callbacks from the loader
 * task's tryGetCallbacks. A null result skips the call, and any exception thrown while removing is
 * caught and not rethrown, so the caller never sees a failed removal.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;

import java.util.ArrayList;

final class RemoveItemsTask implements Runnable {

    final LauncherCallbacks callbacks;
    final ArrayList ids;
    final LoaderTask handler;

    RemoveItemsTask(LoaderTask handler, LauncherCallbacks callbacks, ArrayList ids) {
        this.handler = handler;
        this.callbacks = callbacks;
        this.ids = ids;
    }

    public void run() {
        final LauncherCallbacks cb = handler.tryGetCallbacks(callbacks);
        if (cb != null) {
            try {
                cb.removeItems(ids);
            } catch (Exception e) {
                Context context=handler.context;
            }
        }
    }
}
