/*
 * Runs one PendingCallbacks batch as an AsyncTask. doInBackground calls onLoad on a worker thread,
 * and onPostExecute passes the same batch to onDone on the main thread. AsyncTask skips
 * onPostExecute once the task is cancelled.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.os.AsyncTask;

/**
 * One background load of the edit panel's widget page: the batch's onLoad runs off the main
 * thread, then its onDone on the main thread, unless the load was cancelled.
 */
final class AppEntry extends AsyncTask<PendingCallbacks, Void, PendingCallbacks> {
    final int page;
    final PageLoadType loadType;
    /** The android.os.Process priority the load runs at; the panel changes it while it runs. */
    volatile int threadPriority;

    AppEntry(int page, PageLoadType loadType) {
        this.page = page;
        this.loadType = loadType;
    }

    @Override
    protected PendingCallbacks doInBackground(PendingCallbacks... params) {
        // Only the first parameter is read, so execute must be given at least one batch.
        PendingCallbacks data = params[0];
        data.onLoad.onResult(this, data);
        return data;
    }

    @Override
    protected void onPostExecute(PendingCallbacks data) {
        data.onDone.onResult(this, data);
    }
}
