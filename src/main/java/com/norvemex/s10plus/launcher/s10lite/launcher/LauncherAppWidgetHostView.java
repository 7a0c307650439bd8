/*
 * Sees touches before the widget's own children: a press arms a long-press check, lifting or
 * cancelling disarms it, and once the long press fires this view takes the rest of the gesture.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;

/**
 * A system app widget's view on the desktop; a long press on it starts its drag.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {
    private final LongPressHelper longPressHelper = new LongPressHelper(this);

    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case android.view.MotionEvent.ACTION_DOWN:
                longPressHelper.postCheckForLongPress();
                break;
            case android.view.MotionEvent.ACTION_UP:
            case android.view.MotionEvent.ACTION_CANCEL:
                longPressHelper.cancelLongPress();
                break;
            default:
                break;
        }
        // Returning true sends the remaining events to this view and a cancel to the child, so the
        // widget does not act on a press that became a drag.
        return longPressHelper.hasPerformedLongPress();
    }
}
