/*
 * Runs one memory clean. On the UI thread it marks the clean as running, snapshots the logo into
 * an invisible floating copy on the drag layer and starts the countdown animation. The background
 * step cleans memory and measures used memory. The result step stores the used ratio and lets the
 * same ProgressAnimationRunnable, which reads and writes this task's level fields, count up to it.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.s10lite.cleanupwidget.MemoryInfo;
import com.norvemex.s10plus.launcher.s10lite.launcher.DragLayer;
import com.liblauncher.prefs.PrefsHelper;

final class MemoryCleanTask2 extends AsyncTask {
    /**
     * progressLevel starts as the saved ratio. animationLevel, targetLevel and progressRatio are
     * the percent state that ProgressAnimationRunnable steps through, and -1 in progressRatio
     * means no result yet.
     */
    float progressLevel;
    long savedMemory;
    int animationLevel;
    int targetLevel;
    float progressRatio;
    Runnable animationRunnable;
    String label = "";
    String tag = "";
    long totalMemory = 0L;
    long remainingMemory = 0L;
    final MemoryCleanWidget widget;

    protected final void onPreExecute() {
        int level1 = 0;
        SharedPreferences sp = this.widget.context.getSharedPreferences("cleanup_widget_pref", 0);
        progressLevel = sp.getFloat("progress", 0.0F);
        savedMemory = sp.getLong("RemainMemorySize", 0L);
        MemoryCleanWidget.cleaning = true;
        // Keeps the angle from before the clean so showCleanResultDialog can measure how much was
        // freed.
        widget.angleBeforeClean = widget.lastAngle;
        widget.planeLogo.setDrawingCacheEnabled(true);
        widget.iconBitmap = Bitmap.createBitmap(widget.planeLogo.getDrawingCache());
        widget.planeLogo.destroyDrawingCache();

        // floating copy of the logo, placed where the logo is on screen
        if (widget.floatingIcon == null)
            widget.floatingIcon = new ImageView(widget.context.getApplicationContext());
        widget.floatingIcon.setImageBitmap(widget.iconBitmap);

        DragLayer.LayoutParams params = new DragLayer.LayoutParams(0, 0);
        params.width = widget.iconBitmap.getWidth();
        params.height = widget.iconBitmap.getHeight();

        // Screen position of the logo: touchX minus the in-logo offset is the logo's left inside
        // the widget, and the window offset adds the widget's screen x. A touch at 120 with offset
        // 80 and raw x 520 gives 40 + 400 = 440.
        params.x = (widget.touchX - widget.touchOffsetX) + widget.windowOffsetX;
        params.y = (widget.touchY - widget.touchOffsetY) + widget.windowOffsetY;
        params.customPosition = true;
        widget.floatingIcon.setLayoutParams(params);

        if (widget.floatingIcon.getParent() == null) {
            widget.dragLayer.addView(widget.floatingIcon);
        }
        widget.floatingIcon.setVisibility(View.INVISIBLE);
        // A saved ratio of 0.62 starts the countdown at 62, which takes about 1.24 s of 20 ms
        // steps.
        this.animationLevel = Math.round(progressLevel * 100.0F);
        this.targetLevel = level1;
        this.progressRatio = -1F;


        if (this.widget.progressClip != null) {
            // The runnable is only created when a clip exists, so onPostExecute posts nothing
            // otherwise.
            this.animationRunnable = new ProgressAnimationRunnable(this);
            this.widget.progressImage.postDelayed(animationRunnable, 600);
        }

        super.onPreExecute();
    }

    protected final Object doInBackground(Object[] args) {
        MemoryInfo.cleanMemory(widget.context);
        totalMemory = MemoryInfo.getTotalMemory();
        remainingMemory = totalMemory - MemoryInfo.getAvailableMemory(widget.context);
        return 0;
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute((Integer) result);
        // Used over total: 3 GiB used of 4 GiB gives 0.75.
        progressRatio = remainingMemory;
        progressRatio /= (float) totalMemory;
        if (this.widget.progressClip != null) {
            if (this.animationRunnable != null)
                this.widget.progressImage.postDelayed(this.animationRunnable, 20L);
        }
        // Stored so that the next clean's countdown starts from this level.
        PrefsHelper.getInstance(this.widget.context).putFloat("cleanup_widget_pref",
                "progress", progressRatio).putLong("cleanup_widget_pref", "RemainMemorySize", this.remainingMemory).commit("cleanup_widget_pref");
    }

    MemoryCleanTask2(MemoryCleanWidget w) {
        super();
        this.widget = w;
    }
}
