/*
 * Ease-out quintic interpolator returning (t-1)^5 + 1. It rises quickly and flattens near 1; for
 * example, an input of 0.5 gives 0.96875.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float input) {
        float f = input - 1.0f;
        return ((((f * f) * f) * f) * f) + 1.0f;
    }
}
