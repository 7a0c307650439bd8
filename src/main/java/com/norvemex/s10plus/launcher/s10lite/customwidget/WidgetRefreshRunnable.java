/*
 * Reloads the memory gauge; MemoryCleanWidget posts it one second after its window becomes
 * visible.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

final class WidgetRefreshRunnable implements Runnable {
    final MemoryCleanWidget widget;

    public final void run() {
        widget.refreshMemoryStatus();
    }

    WidgetRefreshRunnable(MemoryCleanWidget w) {
        this.widget = w;
    }
}
