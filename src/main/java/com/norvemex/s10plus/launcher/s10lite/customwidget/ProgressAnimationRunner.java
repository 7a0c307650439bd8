/*
 * One frame of MemoryCleanTask's progress animation. It reposts itself on the bar every 15 ms and
 * reads and writes the task's fields as shared state. It first counts the bar down to zero, then
 * counts it up to the new usage. When the count-up reaches that usage, it shows a toast with the
 * megabytes released.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.util.Log;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;

final class ProgressAnimationRunner implements Runnable {
    final MemoryCleanTask task;

    ProgressAnimationRunner(MemoryCleanTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Log.e("LONG", "logg:3 ");
        // Counts the bar down first, then up to the new usage once cleaning has finished
        if (task.animSteps > 0) {
            task.animSteps = task.animSteps - 1;
            task.widget.progressBar.setProgress(task.animSteps);
            task.widget.progressBar.postDelayed(this, 15);
        } else if (task.targetProgress != -1.0f) {
            if (task.animatedSteps < Math.round(task.targetProgress * ((float) 100))) {
                task.animatedSteps = task.animatedSteps + 1;
                task.widget.progressBar.setProgress(task.animatedSteps);
                task.widget.progressBar.postDelayed(this, 15);
                return;
            }
            // Both sizes are shifted right by 20 to get megabytes. For example, 2048 MB before and
            // 1536 MB after gives 512 MB released.
            int releasedMb = (int) ((task.startFree >> 20) - ((float) (task.usedMemory >> 20)));
            // A zero or negative difference, meaning usage did not drop, shows the
            // nothing-to-release message instead.
            if (releasedMb <= 0) {
                Toast.makeText(task.widget.context, R.string.cleaner_widget_toast_have_nothing_to_release, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(task.widget.context, task.widget.context.getString(R.string.cleaner_widget_toast_have_release, new Object[]{Integer.valueOf(releasedMb)}), Toast.LENGTH_SHORT).show();
            }
            task.widget.progressBar.removeCallbacks(this);
        }
    }
}
