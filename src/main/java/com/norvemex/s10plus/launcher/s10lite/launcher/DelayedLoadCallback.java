/*
 * Waits the given delay in milliseconds, then loads widget previews for the paged view on the
 * calling thread. If the task is cancelled, its pending callbacks are flushed with true.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class DelayedLoadCallback implements ResultListener {
    final EditModePagedView pagedView;
    final int delay;

    DelayedLoadCallback(EditModePagedView pagedView, int delay) {
        this.pagedView = pagedView;
        this.delay = delay;
    }

    @Override
    public void onResult(AppEntry app, PendingCallbacks callback) {
        try {
            try {
                // An interrupted or failed sleep is swallowed, so the load then starts early.
                Thread.sleep((long) this.delay);
            } catch (Exception e) {
            }
            EditModePagedView.loadWidgetPreviewsInBackground(this.pagedView, app, callback);
        } finally {
            // This sits in finally, so a cancelled task is flushed even when the load throws.
            if (app.isCancelled()) {
                callback.flush(true);
            }
        }
    }
}
