/*
 * Binds a single widget item through bindWidget, using the callbacks from the loader task's
 * tryGetCallbacks and skipping the call when those are null.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class BindWidgetTask implements Runnable {
    final LauncherCallbacks callbacks;
    final ItemInfo2 widget;
    final LoaderTask handler;
    BindWidgetTask(LoaderTask handler, LauncherCallbacks callbacks, ItemInfo2 widget) {
        this.handler = handler;
        this.callbacks = callbacks;
        this.widget = widget;
    }
    @Override
    public void run() {
        final LauncherCallbacks cb = handler.tryGetCallbacks(callbacks);
        if (cb != null) {
            cb.bindWidget(this.widget);
        }
    }
}
