package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.os.AsyncTask;

/**
 * One background load of the edit panel's widget page: the batch's onLoad runs off the main
 * thread, then its onDone on the main thread, unless the load was cancelled.
 */
final class AppEntry extends AsyncTask<PendingCallbacks, Void, PendingCallbacks> {
    @Override
    protected PendingCallbacks doInBackground(PendingCallbacks... params) {
        PendingCallbacks data = params[0];
        data.onLoad.onResult(this, data);
        return data;
    }

    @Override
    protected void onPostExecute(PendingCallbacks data) {
        data.onDone.onResult(this, data);
    }
}
