/*
 * Click handler for the clean button: it starts a memory cleanup task unless one is already
 * running, and it logs the click either way.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import android.os.AsyncTask;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;

final class CleanupClickListener implements android.view.View.OnClickListener {
	final CleanupToolView toolView;

	CleanupClickListener(CleanupToolView cleanuptoolview1) {
		toolView = cleanuptoolview1;
	}

	@Override
	public final void onClick(View view) {
		if (!toolView.isCleaning) {
			MemoryCleanupTask task = new MemoryCleanupTask(toolView);
			// Runs on the shared thread pool instead of the serial default. onPreExecute sets
			// isCleaning before this call returns, so a second click during a clean is ignored.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
		}
		
		Analytics.logEvent(toolView.context, "Sidebar", "clickCleaner");
	}
}
