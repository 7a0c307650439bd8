/*
 * Binds a slice of a shared item list: bindItems receives start and start + count, so start 6 and
 * count 6 pass 6 and 12, with icon animation off. Callbacks come from tryGetCallbacks; a null
 * result or any exception from binding is silently skipped.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.ArrayList;

final class BindRangeTask implements Runnable {
    final LauncherCallbacks callbacks;
    final ArrayList items;
    final LoaderTask handler;
    final int start;
    final int count;
    BindRangeTask(LoaderTask handler, LauncherCallbacks callbacks, ArrayList items, int start, int count) {
        this.handler = handler;
        this.callbacks = callbacks;
        this.items = items;
        this.start = start;
        this.count = count;
    }
    @Override
    public void run() {
        final LauncherCallbacks cb = handler.tryGetCallbacks(callbacks);
        if (cb != null) {
            try {
                cb.bindItems(items, start, start + count, false);
            } catch (Exception e) {
            }
        }
    }
}
