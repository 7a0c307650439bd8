/*
 * Waits the system long-press timeout after postCheckForLongPress, then performs the view's long
 * click unless cancelLongPress removed the check first; hasPerformedLongPress then tells the
 * caller whether it fired.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;
import android.view.ViewConfiguration;

/**
 * Performs a long click on its view once a press has lasted the long-press timeout.
 */
public class LongPressHelper {
    private final View view;
    private boolean performedLongPress;
    private final Runnable checkForLongPress = new Runnable() {
        @Override
        public void run() {
            // The check acts only while the view is attached, has window focus and has not
            // long-clicked yet in this press.
            if (view.getParent() != null && view.hasWindowFocus() && !performedLongPress) {
                if (view.performLongClick()) {
                    view.setPressed(false);
                    // Set only when performLongClick returned true, after the pressed look is
                    // cleared.
                    performedLongPress = true;
                }
            }
        }
    };

    public LongPressHelper(View view) {
        this.view = view;
    }

    public void postCheckForLongPress() {
        performedLongPress = false;
        view.postDelayed(checkForLongPress, ViewConfiguration.getLongPressTimeout());
    }

    public void cancelLongPress() {
        performedLongPress = false;
        view.removeCallbacks(checkForLongPress);
    }

    public boolean hasPerformedLongPress() {
        return performedLongPress;
    }
}
