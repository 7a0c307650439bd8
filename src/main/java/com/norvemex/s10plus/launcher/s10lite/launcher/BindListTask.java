/*
 * Binds a list of apps through bindApps, using the callbacks returned by the loader task's
 * tryGetCallbacks; a null result skips binding. The list is passed as given, unlike
 * SortAndBindAppsTask, which sorts first.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.os.SystemClock;

import java.util.ArrayList;

final class BindListTask implements Runnable {

    final LauncherCallbacks callbacks;
    final ArrayList apps;
    final LoaderTask handler;

    BindListTask(LoaderTask handler, LauncherCallbacks callbacks, ArrayList apps) {
        this.handler = handler;
        this.callbacks = callbacks;
        this.apps = apps;
    }

    public void run() {
        final long t = SystemClock.uptimeMillis();
        final LauncherCallbacks cb = handler.tryGetCallbacks(callbacks);
        if (cb != null) {
            cb.bindApps(apps);
        }
    }
}
