/*
 * Binds LauncherModel.sortedItems through bindSortedItems, reading the static list when the task
 * runs rather than when it is created. Null callbacks skip binding, and exceptions are swallowed.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class BindSortedTask implements Runnable {
    final LauncherCallbacks callbacks;
    final LoaderTask handler;
    BindSortedTask(LoaderTask handler, LauncherCallbacks callbacks) {
        this.handler = handler;
        this.callbacks = callbacks;
    }
    @Override
    public void run() {
        final LauncherCallbacks cb = handler.tryGetCallbacks(callbacks);
        if (cb != null) {
            try {
                cb.bindSortedItems(LauncherModel.sortedItems);
            } catch (Exception e) {
            }
        }
    }
}
