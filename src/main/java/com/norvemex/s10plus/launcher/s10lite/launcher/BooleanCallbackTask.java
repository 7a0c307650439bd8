/*
 * Passes a loading flag to setLoadingState when tryGetCallbacks yields callbacks, then always
 * calls onLoadingStateBound on the loader task, so the loader is told even when no launcher
 * received the flag.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class BooleanCallbackTask implements Runnable {

    final LauncherCallbacks callbacks;
    final LoaderTask handler;
    final long id;
    final boolean flag;

    BooleanCallbackTask(LoaderTask handler, LauncherCallbacks callbacks, boolean flag, long id) {
        this.handler = handler;
        this.callbacks = callbacks;
        this.flag = flag;
        this.id = id;
    }

    public void run() {
        final LauncherCallbacks cb = handler.tryGetCallbacks(callbacks);
        if (cb != null) {
            cb.setLoadingState(flag);
        }
        handler.onLoadingStateBound();
    }
}
