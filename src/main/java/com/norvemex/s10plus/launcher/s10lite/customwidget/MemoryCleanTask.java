/*
 * Background run behind the memory widget's clean button. onPreExecute reads the last saved usage
 * ratio and used size, marks the widget busy, and starts a ProgressAnimationRunner that counts the
 * bar down. doInBackground cleans memory and measures the total and used sizes. onPostExecute
 * fills in the texts, sets targetProgress so the runner counts back up, saves the new figures and
 * clears the busy flag. The runner reads and writes this task's fields directly, so those fields
 * are state shared between the two.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.cleanupwidget.MemoryInfo;
import com.norvemex.s10plus.launcher.s10lite.cleanupwidget.SizeFormatter;
import com.liblauncher.prefs.PrefsHelper;

final class MemoryCleanTask extends AsyncTask<Integer, Integer, Integer> {
    /**
     * Percent steps left to count down, starting from the saved ratio times 100.
     */
    int animSteps;

    /**
     * Percent the runner has counted up to during the second phase.
     */
    int animatedSteps;
    /**
     * Used size stored under "RemainMemorySize" by the previous widget refresh or task run; the
     * runner compares it with the new used size.
     */
    long startFree;
    float progressStart;
    Runnable progressRunnable;
    /**
     * -1 means no result yet. If the countdown reaches zero first, the runner stops rescheduling,
     * and onPostExecute posts it again once this value is set.
     */
    float targetProgress;
    final MemoryCleanerWidget widget;
    String freeText = "";
    String usedText = "";
    long totalMemory = 0;
    long usedMemory = 0;

    MemoryCleanTask(MemoryCleanerWidget cleaner) {
        this.widget = cleaner;
    }

    @Override
    protected final Integer doInBackground(Integer[] params) {
        MemoryInfo.cleanMemory(this.widget.context);
        totalMemory = MemoryInfo.getTotalMemory();
        // Available memory is read twice, here and on the next line but one, so the used and free
        // texts come from two separate readings.
        usedMemory = totalMemory - MemoryInfo.getAvailableMemory(this.widget.context);
        this.usedText = SizeFormatter.formatSize(usedMemory);
        this.freeText = SizeFormatter.formatSize(MemoryInfo.getAvailableMemory(this.widget.context));
        return Integer.valueOf(0);
    }

    @Override
    protected final void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        if (this.widget.usedMemText != null) {
            this.widget.usedMemText.setText(this.widget.context.getString(R.string.cleaner_widget_memory_used, new Object[]{this.usedText}));
        }
        if (this.widget.freeMemText != null) {
            this.widget.freeMemText.setText(this.widget.context.getString(R.string.cleaner_widget_memory_free, new Object[]{this.freeText}));
        }
        // For example, 3 GB total and 1.2 GB used gives 0.4, which the runner counts up to as 40
        // steps.
        this.targetProgress = ((float) usedMemory) / ((float) totalMemory);
        // Posting the runner here restarts the animation in case the countdown has already
        // finished and stopped.
        if (!(this.widget.progressBar == null || this.progressRunnable == null)) {
            this.widget.progressBar.postDelayed(this.progressRunnable, 15);
        }
        PrefsHelper.getInstance(this.widget.context).putFloat("cleanup_widget_pref", "progress", this.targetProgress).putLong("cleanup_widget_pref", "RemainMemorySize", this.usedMemory).commit("cleanup_widget_pref");
        this.widget.cleaning = false;
    }

    @Override
    protected final void onPreExecute() {
        SharedPreferences prefs = this.widget.context.getSharedPreferences("cleanup_widget_pref", 0);
        this.progressStart = prefs.getFloat("progress", 0.0f);
        this.startFree = prefs.getLong("RemainMemorySize", 0);
        this.widget.cleaning = true;
        // For example, a saved ratio of 0.62 gives 62 countdown steps of 15 ms each, after the
        // first 300 ms delay.
        this.animSteps = Math.round(this.progressStart * 100.0f);
        this.animatedSteps = 0;
        this.targetProgress = -1.0f;
        if (this.widget.progressBar != null) {
            this.progressRunnable = new ProgressAnimationRunner(this);
            this.widget.progressBar.postDelayed(this.progressRunnable, 300);
        }
        super.onPreExecute();
    }
}
