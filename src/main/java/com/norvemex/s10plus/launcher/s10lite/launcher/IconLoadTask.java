/*
 * Runs on a worker thread: it fills the item's icon from the cache, then posts to a handler on the
 * main looper, where the item is handed to its view unless cancel was called.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.os.Handler;
import android.os.Looper;

/**
 * Loads one item's icon off the main thread, then hands the item to its view.
 */
public final class IconLoadTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    final IconCache2 iconCache;
    final ItemIconView view;
    final ItemInfo info;
    /**
     * Volatile because cancel is called on a different thread from the worker running run. It is
     * checked before the load and again on the main thread, since it may be set while fillIcon
     * runs.
     */
    private volatile boolean cancelled;

    IconLoadTask(IconCache2 iconCache, ItemIconView view, ItemInfo info) {
        this.iconCache = iconCache;
        this.view = view;
        this.info = info;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        iconCache.fillIcon(info);
        MAIN.post(() -> {
            if (!cancelled) {
                view.applyItemInfo(info);
            }
        });
    }
}
