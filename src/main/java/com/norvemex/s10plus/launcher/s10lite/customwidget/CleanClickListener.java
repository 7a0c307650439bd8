/*
 * Starts a memory clean when the widget is tapped. Unless a clean is already running, it schedules
 * the icon bounce after Launcher.clearAnimationDelay and runs MemoryCleanTask2 on the thread-pool
 * executor.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;

final class CleanClickListener implements android.view.View.OnClickListener {
    final MemoryCleanWidget widget;

    public final void onClick(View v) {
        if (!MemoryCleanWidget.cleaning) {
            Runnable runnable = new IconDownRunnable(widget);
            // Any exception here, such as a context that is not an Activity, only skips the
            // bounce; the clean still starts.
            try {
                ((Activity) this.widget.context).getWindow().getDecorView().getHandler().removeCallbacks(runnable);
                ((Activity) this.widget.context).getWindow().getDecorView().getHandler().postDelayed(runnable, Launcher.clearAnimationDelay);
            } catch (Exception ignored) {
            }
            new MemoryCleanTask2(widget).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
            Analytics.logEvent(widget.context, "Cleaner_clickDesktop");
        }
    }

    CleanClickListener(MemoryCleanWidget w) {
        this.widget = w;
    }
}
