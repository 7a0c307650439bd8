/*
 * Ends a clean when the floating-icon animation from startFloatingAnimation finishes: it shows the
 * result dialog and lowers the shared cleaning flag so the next tap is accepted.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.view.animation.Animation;

final class CleanResultAnimationListener implements android.view.animation.Animation.AnimationListener {
    final MemoryCleanWidget widget;


    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        widget.showCleanResultDialog();
        MemoryCleanWidget.cleaning = false;
    }

    CleanResultAnimationListener(MemoryCleanWidget w) {
        this.widget = w;
    }
}
