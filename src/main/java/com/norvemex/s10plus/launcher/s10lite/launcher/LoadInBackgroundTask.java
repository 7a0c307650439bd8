/*
 * Fills a new ComponentEntry through Launcher.loadComponentEntry on the AsyncTask background
 * thread, then, on the main thread, publishes it to the static Launcher.componentEntry and
 * notifies the Launcher.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.os.AsyncTask;

final class LoadInBackgroundTask extends AsyncTask {

    LoadInBackgroundTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        ComponentEntry entry = new ComponentEntry();
        this.launcher.loadComponentEntry(entry);

        return entry;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The entry is stored before onComponentEntryLoaded, so the callback sees it.
        Launcher.componentEntry = (ComponentEntry) result;
        this.launcher.onComponentEntryLoaded();
    }

    final Launcher launcher;
}
