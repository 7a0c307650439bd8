/*
 * Click listener that asks its ClockWidget to refresh the clock on every click and ignores which
 * view was clicked.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

import android.view.View;

final class ClockActionClickListener implements View.OnClickListener {
    final ClockWidget owner;

    ClockActionClickListener(ClockWidget owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.refreshClock();
    }
}
