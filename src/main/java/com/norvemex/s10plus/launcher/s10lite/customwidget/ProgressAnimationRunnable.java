/*
 * Drives the gauge through a clean in 20 ms steps, reposting itself on the progress image. It
 * first counts the percent down from the saved level to zero. Once MemoryCleanTask2 has stored the
 * new ratio, it counts up to it, swapping the gauge drawable at 85 and 50 and updating the text.
 * At the target it launches the floating icon and broadcasts the update action.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.Intent;
import android.graphics.drawable.ClipDrawable;

final class ProgressAnimationRunnable implements Runnable {
    final MemoryCleanTask2 task;

    public final void run() {
        if (this.task.animationLevel > 0) {
            if (this.task.animationLevel == 50) {
                task.widget.progressImage.setImageDrawable(task.widget.lowProgressDrawable);
                task.widget.progressClip = (ClipDrawable) (task.widget.progressImage.getDrawable());
            }
            if (task.animationLevel == 85) {
                task.widget.progressImage.setImageDrawable(task.widget.midProgressDrawable);
                task.widget.progressClip = (ClipDrawable) (task.widget.progressImage.getDrawable());
            }
            task.animationLevel--;
            task.progressLevel = task.animationLevel;
            task.widget.progressClip.setLevel(task.animationLevel * 100);
            task.widget.progressText.setProgress(task.animationLevel);
            task.widget.progressImage.postDelayed(this, 20L);
        } else if (task.progressRatio != -1F) {
            // A ratio of 0.734 rounds to 73, so the count climbs from 0 to 73 and passes the 50
            // swap but not the 85 one.
            if (task.targetLevel < Math.round(task.progressRatio * 100F)) {
                task.targetLevel++;
                task.progressLevel = task.targetLevel;
                if (task.targetLevel == 50) {
                    task.widget.progressImage.setImageDrawable(task.widget.midProgressDrawable);
                    task.widget.progressClip = (ClipDrawable) (task.widget.progressImage.getDrawable());
                }
                if (task.targetLevel == 85) {
                    task.widget.progressImage.setImageDrawable(task.widget.highProgressDrawable);
                    task.widget.progressClip = (ClipDrawable) (task.widget.progressImage.getDrawable());
                }
                task.widget.progressClip.setLevel(task.targetLevel * 100);
                task.widget.progressText.setProgress(task.targetLevel);
                task.widget.progressImage.postDelayed(this, 20L);
            } else {
                task.widget.startFloatingAnimation();
                task.widget.context.sendBroadcast(new Intent("com.norvemex.s10plus.launcher.s10lite.launcher.ACTION_KK_BOOST_CLEAR_UPDATA"));
                task.widget.progressImage.removeCallbacks(this);
            }
        }
    }

    ProgressAnimationRunnable(MemoryCleanTask2 t) {
        super();
        this.task = t;
    }
}
