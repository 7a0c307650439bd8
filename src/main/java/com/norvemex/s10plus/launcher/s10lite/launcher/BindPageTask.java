/*
 * Asks the launcher to bind one page index through bindPage, using the callbacks from the loader
 * task's tryGetCallbacks and doing nothing when they are null.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class BindPageTask implements Runnable {
    final LauncherCallbacks callback;
    final int page;
    final LoaderTask handler;
    BindPageTask(LoaderTask handler, LauncherCallbacks callback, int page) {
        this.handler = handler;
        this.callback = callback;
        this.page = page;
    }
    @Override
    public void run() {
            final LauncherCallbacks cb = handler.tryGetCallbacks(callback);
            if (cb != null) {
                cb.bindPage(page);
            }

    }
}
