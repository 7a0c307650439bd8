/*
 * Click listener that holds a ClockWidget and calls its refreshClock on every click, whichever
 * view was clicked.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

import android.view.View;

final class ClockRefreshClickListener implements View.OnClickListener {
    final ClockWidget owner;

    ClockRefreshClickListener(ClockWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.refreshClock();
    }
}
