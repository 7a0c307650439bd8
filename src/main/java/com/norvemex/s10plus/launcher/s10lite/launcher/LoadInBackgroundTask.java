package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.os.AsyncTask;

final class LoadInBackgroundTask extends AsyncTask {

    LoadInBackgroundTask(Launcher paramLauncher) {
        this.launcher = paramLauncher;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject) {
        ComponentEntry localComponentEntry = new ComponentEntry();
        // Loads into the entry off the main thread; the static field is assigned only in
        // onPostExecute, on the main thread.
        this.launcher.loadComponentEntry(localComponentEntry);

        return localComponentEntry;
    }

    @Override
    protected final void onPostExecute(Object paramObject) {
        Launcher.componentEntry = (ComponentEntry) paramObject;
        this.launcher.onComponentEntryLoaded();
    }

    final Launcher launcher;
}
