/*
 * A LinearLayout entry showing a name in widget_name and a preview in widget_preview, filled from
 * a widget provider, a resolved activity or a built-in widget. A press held 120 ms is reported
 * once to shortPressListener.onShortPress, and this entry is recorded in a static field shared by
 * all entries, so only one holds the short press until resetShortPressTarget clears it. A release
 * or cancel on that holder calls cleanUpShortPress.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

/**
 * An entry of the edit panel's widget or wallpaper grid: a preview above a label. A press held
 * for a moment is reported to shortPressListener; only one entry at a time is the short-press
 * target.
 */
public class PagedViewWidget extends LinearLayout {
    /**
     * Shared by all instances; null means no entry holds the short press.
     */
    private static PagedViewWidget shortPressTarget;
    private static final int SHORT_PRESS_DELAY = 120;

    ItemDragListener shortPressListener;
    private final Runnable shortPressCheck = new Runnable() {
        @Override
        public void run() {
            // Skipped when any entry, this one included, already holds the target, or when no
            // listener is set.
            if (shortPressTarget == null && shortPressListener != null) {
                shortPressTarget = PagedViewWidget.this;
                shortPressListener.onShortPress(PagedViewWidget.this);
            }
        }
    };

    public PagedViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static void resetShortPressTarget() {
        shortPressTarget = null;
    }

    void applyFromAppWidgetProviderInfo(AppWidgetProviderInfo info, int[] spans, IconCache3 loader) {
        // The spans follow the label: spans {4, 2} turn a label into "label 4×2".
        setName(info.loadLabel(getContext().getPackageManager()) + " " + spans[0] + "\u00d7" + spans[1]);
    }

    void applyFromResolveInfo(PackageManager pm, ResolveInfo info, IconCache3 loader) {
        setName(info.loadLabel(pm));
    }

    void applyFromCustomWidget(ItemInfo2 widget, IconCache3 loader) {
        int title = WidgetCatalog.getWidgetTitle(widget);
        // A title of 0 means there is no string resource, and the name is left as it was.
        if (title != 0) {
            setName(getContext().getString(title));
        }
    }

    private void setName(CharSequence name) {
        ((TextView) findViewById(R.id.widget_name)).setText(name);
    }

    /** Shows the loaded preview, fading it in unless immediate. */
    void applyPreview(FastBitmapDrawable preview, boolean immediate) {
        ImageView image = (ImageView) findViewById(R.id.widget_preview);
        image.setImageDrawable(preview);
        if (!immediate) {
            // Starts transparent and fades in over 125 ms.
            image.setAlpha(0f);
            image.animate().alpha(1f).setDuration(125);
        }
    }

    void setLabelColor(int color) {
        ((TextView) findViewById(R.id.widget_name)).setTextColor(color);
    }

    /** The room the preview has: its width and height in pixels. */
    int[] getPreviewSize() {
        ImageView image = (ImageView) findViewById(R.id.widget_preview);
        // The image's size less its padding; before layout the size is 0, so the result can be
        // zero or negative.
        return new int[] {image.getWidth() - image.getPaddingLeft() - image.getPaddingRight(),
                image.getHeight() - image.getPaddingTop() - image.getPaddingBottom()};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still gets each event for pressed state and clicks; returning true keeps
        // the whole gesture in this view.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                postDelayed(shortPressCheck, SHORT_PRESS_DELAY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release within 120 ms removes the pending check, so no short press fires.
                removeCallbacks(shortPressCheck);
                // Cleanup runs only for the entry that holds the target; the target itself stays
                // set until resetShortPressTarget.
                if (shortPressTarget == this && shortPressListener != null) {
                    shortPressListener.cleanUpShortPress();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
