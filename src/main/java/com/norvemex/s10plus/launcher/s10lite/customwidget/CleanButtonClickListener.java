/*
 * Starts a MemoryCleanTask for the memory widget on click, unless the widget's cleaning flag shows
 * that a run is already in progress. The task sets that flag in onPreExecute and clears it in
 * onPostExecute.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.view.View;

final class CleanButtonClickListener implements View.OnClickListener {
    final MemoryCleanerWidget cleanWidget;

    CleanButtonClickListener(MemoryCleanerWidget cleaner) {
        this.cleanWidget = cleaner;
    }

    @Override
    public final void onClick(View view) {
        if (!cleanWidget.cleaning) {
            new MemoryCleanTask(this.cleanWidget).execute(new Integer[0]);
        }
    }
}
