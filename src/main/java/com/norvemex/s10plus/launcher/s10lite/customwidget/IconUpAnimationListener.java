/*
 * Second half of the tap bounce: when the icon-down animation from IconDownRunnable ends, it loads
 * the icon-up animation and starts it on the same clear view, reaching the widget through the
 * runnable.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvemex.s10plus.launcher.R;

final class IconUpAnimationListener implements android.view.animation.Animation.AnimationListener {
    final IconDownRunnable iconRunnable;

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {

    }

    public final void onAnimationEnd(Animation animation) {
        Animation a1 = AnimationUtils.loadAnimation(iconRunnable.widget.context, R.anim.menu_customize_icon_up);
        // Fill-after holds the final frame once the icon is back up.
        a1.setFillAfter(true);
        iconRunnable.widget.clearView.startAnimation(a1);
    }

    IconUpAnimationListener(IconDownRunnable idr) {
        super();
        this.iconRunnable = idr;
    }
}
