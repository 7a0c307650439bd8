/*
 * Signals onBindFinished to the launcher once tryGetCallbacks returns callbacks; with a null
 * result nothing is called.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class FinishBindTask implements Runnable {
    final LauncherCallbacks callbacks;
    final LoaderTask handler;
    FinishBindTask(LoaderTask handler, LauncherCallbacks callbacks) {
        this.handler = handler;
        this.callbacks = callbacks;
    }
    @Override
    public void run() {
        final LauncherCallbacks cb = handler.tryGetCallbacks(callbacks);
        if (cb != null) {
            cb.onBindFinished();
        }
    }
}
