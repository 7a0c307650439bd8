/*
 * A named thread that asks the widget host to release a removed widget's id, keeping that call off
 * the main thread.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Releases a removed widget's id from the host, off the main thread.
 */
final class DeleteAppWidgetThread extends Thread {
    final LauncherAppWidgetHost host;
    final ItemInfo2 info;
    final Launcher launcher;

    DeleteAppWidgetThread(String name, LauncherAppWidgetHost host, ItemInfo2 info, Launcher launcher) {
        super(name);
        this.host = host;
        this.info = info;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Only the item's appWidgetId is used.
        host.deleteAppWidgetId(info.appWidgetId);
    }
}
