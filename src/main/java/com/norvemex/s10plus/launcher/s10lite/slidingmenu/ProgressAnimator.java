/*
 * Runnable that reposts itself every 15 ms to animate the memory bar for one MemoryCleanupTask. It
 * counts down to 0, pauses while the clean runs, counts up to the new value, and then shows a
 * toast with how much was freed.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import android.util.Log;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;

final class ProgressAnimator implements Runnable {
	final MemoryCleanupTask task;

	ProgressAnimator(MemoryCleanupTask memorycleanuptask1) {
		task = memorycleanuptask1;
	}

	@Override
	public final void run() {
		// count the memory meter down from the previous value
		Log.e("LONG", "logg:1 ");
				// Each countdown step lowers the bar by one and schedules the next step.
				if (task.remainingSteps > 0) {
			task.remainingSteps--;
			
			task.toolView.memoryProgress.setProgress(task.remainingSteps);
			task.toolView.memoryProgress.postDelayed(this, 15L);
			return;
		}
		
		// count the memory meter up to the new value
		if (task.toolView.targetProgress != -1.0F) {
			// Reached only after the clean has set a target; while it is −1 the run ends without
			// reposting, until onPostExecute posts it again.
			if (task.currentStep < Math.round(task.toolView.targetProgress * 100F)) {			
				task.currentStep++;
				task.toolView.memoryProgress.setProgress(task.currentStep);
			
				task.toolView.memoryProgress.postDelayed(this, 15L);
			}
			else {
				// Shifting right by 20 divides by 2^20. E.g. before and after values of 3072 and
				// 2800 in those units give 272 for the release toast, and a result of 0 or less
				// gives the nothing-to-release toast.
				float freeMem = (float)(task.freeMemory >> 20);
				int memory = (int)((float)(task.previousUsedMemory >> 20) - freeMem);		  
				if (memory <= 0) {
					Toast.makeText(task.toolView.context, R.string.cleaner_widget_toast_have_nothing_to_release, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(task.toolView.context, task.toolView.context.getString(R.string.cleaner_widget_toast_have_release, new Object[] {
						Integer.valueOf(memory)
					}), Toast.LENGTH_SHORT).show();
				}
				task.toolView.memoryProgress.removeCallbacks(this);
			}
		}
	}
}
