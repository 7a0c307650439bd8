/*
 * Runs a memory clean in the background for CleanupToolView. onPreExecute, on the UI thread, seeds
 * the meter from saved preferences, marks the view as cleaning and starts the ProgressAnimator
 * counting down. doInBackground frees memory and measures the result. onPostExecute shows the
 * figures, sets the target the animator counts up to, saves them and clears the cleaning flag.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.cleanupwidget.MemoryInfo;
import com.norvemex.s10plus.launcher.s10lite.cleanupwidget.SizeFormatter;
import com.liblauncher.prefs.PrefsHelper;

final class MemoryCleanupTask extends AsyncTask {

	final CleanupToolView toolView;

	String freeText;

	String usedText;

	long totalMemory;

	/**
	 * Holds total minus available memory, which is the amount in use after the clean; it is shown
	 * as used and saved as the "RemainMemorySize" figure.
	 */
	long freeMemory;

	MemoryCleanupTask(CleanupToolView cleanuptoolview1) {
		toolView = cleanuptoolview1;
		freeText = "";
		usedText = "";
		totalMemory = 0L;
		freeMemory = 0L;
	}

	@Override
	protected final Object doInBackground(Object[] aobj) {
		MemoryInfo.cleanMemory(toolView.context);
		totalMemory = MemoryInfo.getTotalMemory();
		freeMemory = totalMemory - MemoryInfo.getAvailableMemory(toolView.context);
		usedText = SizeFormatter.formatSize(freeMemory);
		// Available memory is read a second time here, for the free label.
		freeText = SizeFormatter.formatSize(MemoryInfo.getAvailableMemory(toolView.context));

		return 0;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		super.onPostExecute((Integer) obj);
		
		if (toolView.usedMemText != null) {
			toolView.usedMemText.setText(toolView.context.getString(R.string.cleaner_widget_memory_used, usedText));
		}
		
		if (toolView.lastMemText != null) {
			toolView.lastMemText.setText(toolView.context.getString(R.string.cleaner_widget_memory_free, freeText));
		}
		
		// The in-use fraction, e.g. 3000 of 4000 gives 0.75. Moving targetProgress from −1 to this
		// value lets the animator count up to 75.
		float progress = (float) freeMemory
				/ (float) totalMemory;
		
		toolView.progress = progress;
		toolView.targetProgress = progress;
		
		if (toolView.memoryProgress != null && toolView.progressRunnable != null) {
			// Restarts the animator, whose chain stopped if its countdown finished while
			// targetProgress was still −1.
			toolView.memoryProgress.postDelayed(toolView.progressRunnable, 15L);
		}
		
		// Saved so that, after a restart, the next run's onPreExecute can seed both the meter and
		// the "before" value.
		PrefsHelper.getInstance(toolView.context)
				.putFloat("cleanup_widget_pref", "progress", progress)
				.putLong("cleanup_widget_pref", "RemainMemorySize", freeMemory)
				.commit("cleanup_widget_pref");
		
		toolView.lastRemainMemory = freeMemory;
		toolView.isCleaning = false;
	}

	@Override
	protected final void onPreExecute() {
		SharedPreferences sharedpreferences = toolView.context.getSharedPreferences("cleanup_widget_pref", 0);
		// Fills only values that are still 0, so figures already held in memory take priority over
		// saved ones.
		if (toolView.progress == 0.0f) {
			toolView.progress = sharedpreferences.getFloat("progress", 0.0f);
		}
		if (toolView.lastRemainMemory == 0L) {
			toolView.lastRemainMemory = sharedpreferences.getLong("RemainMemorySize", 0L);
		}
		// value before this run, compared with the new one once the meter has finished
		previousUsedMemory = toolView.lastRemainMemory;
		toolView.isCleaning = true;
		toolView.targetProgress = -1.0f;
		
		// The countdown runs from the current percentage: 0.75 gives 75 steps of 15 ms each.
		remainingSteps = Math.round(toolView.progress * 100.0F);
		currentStep = 0;

		// initialize the progress bar animator
		if (toolView.memoryProgress != null) {
			toolView.progressRunnable = new ProgressAnimator(this);
			toolView.memoryProgress.postDelayed(toolView.progressRunnable, 15L); // first step after 15 ms
		}

		super.onPreExecute();
	}
	
	int remainingSteps;

	int currentStep;

	long previousUsedMemory;
}
