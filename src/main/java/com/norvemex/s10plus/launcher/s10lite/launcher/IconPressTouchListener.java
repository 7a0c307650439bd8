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
        // 0 is ACTION_DOWN; 1 and 3 are ACTION_UP and ACTION_CANCEL, so the icon also springs back
        // on a cancelled gesture.
        if (motionEvent.getAction() == 0) {
            Animation localAnimation3 = AnimationUtils.loadAnimation(this.launcher, com.norvemex.s10plus.launcher.R.anim.menu_customize_icon_down);
            // fillAfter keeps the last frame after the animation ends.
            localAnimation3.setFillAfter(true);
            view.startAnimation(localAnimation3);
        } else if ((motionEvent.getAction() == 1) || (motionEvent.getAction() == 3)) {
            Animation localAnimation1 = AnimationUtils.loadAnimation(this.launcher, com.norvemex.s10plus.launcher.R.anim.menu_customize_icon_up);
            localAnimation1.setFillAfter(true);
            view.startAnimation(localAnimation1);
        }
        // Returning false leaves click and long-press handling to the view.
        return false;
    }
}
