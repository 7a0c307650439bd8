/*
 * Sidebar widget that shows used and free memory with a progress bar and a clean button. The
 * constructor inflates the layout and wires the button to start a MemoryCleanupTask. That task and
 * its ProgressAnimator read and write this view's progress fields directly, while refreshCleanup
 * shows the current figures without cleaning. If setup throws, the exception is swallowed and the
 * view fields may stay null; refreshCleanup guards against this through memoryProgress.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.FontUtils;
import com.norvemex.s10plus.launcher.s10lite.cleanupwidget.MemoryInfo;
import com.norvemex.s10plus.launcher.s10lite.cleanupwidget.SizeFormatter;
import com.launcher.sidebar.widget.AdCallback;

public class CleanupToolView extends BaseContainer
{
    /**
     * Fraction of memory shown as in use, from 0 to 1; when a clean starts, the animator counts
     * down from it.
     */
    float progress;
    /**
     * The in-use fraction after a clean, or −1 while a clean is still running, which holds the
     * animator once its countdown ends.
     */
    float targetProgress;
    /**
     * Set by the task when it starts and cleared when it ends; while it is set, both new cleans
     * and refreshCleanup are blocked.
     */
    boolean isCleaning;
    Runnable progressRunnable;
    ProgressBar memoryProgress;
    TextView usedMemText;
    TextView lastMemText;
    Context context;
    /**
     * The in-use figure saved by the last clean; the next clean reads it as its "before" value.
     */
    long lastRemainMemory;

    public CleanupToolView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        LayoutInflater cleanerInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        try
        {
            cleanerInflater.inflate(R.layout.cleaner_widget_sidebar_base, this);
            View viewStartClean = findViewById(R.id.part_fastclean);
            usedMemText = (TextView) findViewById(R.id.used_mem);
            lastMemText = (TextView) findViewById(R.id.last_mem);
            Typeface typefaceR = FontUtils.getTypeface(this.context);
            if (typefaceR != null)
            {
                int fontStyle = FontUtils.getTypefaceStyle(this.context);
                usedMemText.setTypeface(typefaceR, fontStyle);
                lastMemText.setTypeface(typefaceR, fontStyle);
            }
            if (Launcher.screenSize != null)
            {
                Resources cResource = getResources();
                DisplayMetrics cDM = cResource.getDisplayMetrics();
                LinearLayout mainFrame = (LinearLayout) findViewById(R.id.main_frame);
                LinearLayout.LayoutParams sideParam = (LinearLayout.LayoutParams) mainFrame.getLayoutParams();
                // Takes the width left after five icons and a 21 dp allowance and divides it by
                // ten, adding the result to each side margin. E.g. a 1080 px screen with 144 px
                // icons and a dp term of 63 px gives (1080 − 783) / 10 = 29.7, truncated to 29.
                int space = (int) ((float) (
                        Launcher.screenSize.x - 
                        (cResource.getDimensionPixelSize(R.dimen.sidebar_app_icon_size) * 5 + 
                        LauncherFlags.dpToPx(21.0F, cDM))
                        ) / 10);
                sideParam.setMargins(space + sideParam.leftMargin, sideParam.topMargin,
                        sideParam.rightMargin + space, sideParam.bottomMargin);
                mainFrame.setLayoutParams(sideParam);
            }
            memoryProgress = (ProgressBar) findViewById(R.id.memory_progress);
            // Tapping the bar acts as a tap on the clean button.
            memoryProgress.setOnClickListener(new ForwardClickListener(this, viewStartClean));
            viewStartClean.setOnClickListener(new CleanupClickListener(this));
        } catch (Exception ex) {
        }
    }

    AdCallback adCallback;

    public CleanupToolView(Context context) {
        this(context, null);
    }

    public void setAdCallback(AdCallback callback) {
        adCallback = callback;
    }

    /** Shows the memory in use and free now, without cleaning; not while a clean runs. */
    public void refreshCleanup() {
        if (isCleaning || memoryProgress == null) {
            return;
        }
        long total = MemoryInfo.getTotalMemory();
        long available = MemoryInfo.getAvailableMemory(context);
        usedMemText.setText(context.getString(R.string.cleaner_widget_memory_used, SizeFormatter.formatSize(total - available)));
        lastMemText.setText(context.getString(R.string.cleaner_widget_memory_free, SizeFormatter.formatSize(available)));
        // Guarded against a zero total; e.g. a total of 4000 with 1000 available gives 0.75 and a
        // bar value of 75.
        progress = total > 0 ? (float) (total - available) / total : 0f;
        memoryProgress.setProgress(Math.round(progress * 100f));
    }
}
