/*
 * Launcher widget that shows used and free memory with a progress bar and starts a MemoryCleanTask
 * when its clean area is tapped. The constructor inflates the layout and attaches the click
 * handler. onAttachedToWindow refreshes the figures and saves the ratio and used size that the
 * next MemoryCleanTask reads as its starting point. The package-private fields are shared with
 * MemoryCleanTask and its progress runner, which write to the same views.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.cleanupwidget.MemoryInfo;
import com.norvemex.s10plus.launcher.s10lite.cleanupwidget.SizeFormatter;
import com.norvemex.s10plus.launcher.s10lite.launcher.PendingPressFrameLayout;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.FontUtils;
import com.liblauncher.prefs.PrefsHelper;

public final class MemoryCleanerWidget extends PendingPressFrameLayout {
    Context context;
    TextView freeMemText;
    /**
     * True while a MemoryCleanTask is running; CleanButtonClickListener ignores clicks while it is
     * set.
     */
    boolean cleaning;
    ProgressBar progressBar;
    TextView usedMemText;

    public MemoryCleanerWidget(Context context) {
        super(context);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        // Any exception during inflation or view lookup is swallowed, which can leave later fields
        // null. The null checks in onAttachedToWindow and MemoryCleanTask guard against that case.
        try {
            layoutInflater.inflate(R.layout.cleaner_widget_sidebar_base, this);
            View findViewById = findViewById(R.id.part_fastclean);
            this.usedMemText = (TextView) findViewById(R.id.used_mem);
            this.freeMemText = (TextView) findViewById(R.id.last_mem);
            Typeface typeface = FontUtils.getTypeface(this.context);
            // Without a custom typeface, the texts keep the font set in the layout.
            if (typeface != null) {
                int style = FontUtils.getTypefaceStyle(this.context);
                this.usedMemText.setTypeface(typeface, style);
                this.freeMemText.setTypeface(typeface, style);
            }
            this.progressBar = (ProgressBar) findViewById(R.id.memory_progress);
            findViewById.setOnClickListener(new CleanButtonClickListener(this));
        } catch (Exception e) {
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        long total = MemoryInfo.getTotalMemory();
        long used = total - MemoryInfo.getAvailableMemory(this.context);
        String usedText = SizeFormatter.formatSize(used);
        String freeText = SizeFormatter.formatSize(MemoryInfo.getAvailableMemory(this.context));
        if (this.usedMemText != null) {
            this.usedMemText.setText(this.context.getString(R.string.cleaner_widget_memory_used, new Object[]{usedText}));
        }
        if (this.freeMemText != null) {
            this.freeMemText.setText(this.context.getString(R.string.cleaner_widget_memory_free, new Object[]{freeText}));
        }
        if (this.progressBar != null) {
            // For example, 4096 MB total and 1536 MB used gives 0.375, which shows as 38 percent
            // after rounding 37.5.
            float ratio = ((float) used) / ((float) total);
            this.progressBar.setProgress(Math.round(((float) 100) * ratio));
            // Saving happens only when the bar exists. Without a bar, the next MemoryCleanTask
            // starts from older stored values or from its defaults of 0.
            PrefsHelper.getInstance(this.context).putFloat("cleanup_widget_pref", "progress", ratio).putLong("cleanup_widget_pref", "RemainMemorySize", used).commit("cleanup_widget_pref");
        }
        super.onAttachedToWindow();
    }
}
