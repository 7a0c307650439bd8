/*
 * Easing curve (t-1)^2·((tension+1)(t-1)+tension)+1, which runs from 0 to 1 and overshoots past 1
 * before settling when tension is positive.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.animation.Interpolator;

public final class OvershootInterpolator implements Interpolator {

    private float tension;

    public OvershootInterpolator() {
        tension = 1.3F;
    }

    public final float getInterpolation(float f) {
        float f1 = f - 1.0F;
        // With f=0, f1=-1 gives -(tension+1)+tension+1 = 0, and with f=1, f1=0 gives 1. Tension 0,
        // set by resetTension, reduces this to f1^3+1, which has no overshoot.
        return f1 * f1 * ((tension + 1.0F) * f1 + tension) + 1.0F;
    }

    public final void resetTension() {
        tension = 0.0F;
    }

    /**
     * The base 1.3 is divided by a positive i, so i=2 gives 0.65, and i of 0 or less keeps 1.3.
     */
    public final void setTension(int i) {
        float f = 1.3F;
        if (i > 0) {
            f /= i;
        }
        tension = f;
    }
}
