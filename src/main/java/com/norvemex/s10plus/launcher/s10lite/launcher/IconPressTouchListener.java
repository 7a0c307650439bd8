/*
 * Touch listener that plays a press-down animation on ACTION_DOWN and a release animation on
 * ACTION_UP or ACTION_CANCEL. Both animations are loaded from the launcher's resources. fillAfter
 * keeps each animation's final transform on the view after it ends.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class IconPressTouchListener implements View.OnTouchListener {
    final Launcher launcher;

    IconPressTouchListener(Launcher launcher) {
        this.launcher = launcher;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The icon also springs back on a cancelled gesture.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Animation downAnimation = AnimationUtils.loadAnimation(this.launcher, com.norvemex.s10plus.launcher.R.anim.menu_customize_icon_down);
            downAnimation.setFillAfter(true);
            view.startAnimation(downAnimation);
        } else if ((motionEvent.getAction() == MotionEvent.ACTION_UP) || (motionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
            Animation upAnimation = AnimationUtils.loadAnimation(this.launcher, com.norvemex.s10plus.launcher.R.anim.menu_customize_icon_up);
            upAnimation.setFillAfter(true);
            view.startAnimation(upAnimation);
        }
        // Returning false leaves the event unconsumed, so the view's own click and long-press
        // handling still run.
        return false;
    }
}
