/*
 * Drives a ClearAdCircle's sweep from a float ValueAnimator: it copies each animated value into
 * the circle and cancels the circle's animator once the value reaches targetSweep.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.animation.ValueAnimator;

final class CircleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ClearAdCircle circle;

    CircleAnimatorListener(ClearAdCircle circle) {
        this.circle = circle;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float floatValue = ((Float) animator.getAnimatedValue()).floatValue();
        this.circle.setSweepAngle(floatValue);
        // This is an exact float comparison, so the cancel only fires on a frame whose value
        // equals targetSweep exactly.
        if (floatValue == this.circle.targetSweep) {
            this.circle.animator.cancel();
        }
    }
}
