/*
 * An ease-out curve 1 - (1 - t)^e with e = strength / 30 + 1.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.TimeInterpolator;

/**
 * Starts fast and slows down; a higher strength slows down sooner (30 is a quadratic ease-out).
 */
final class ExpandInterpolator implements TimeInterpolator {
    private final float exponent;

    ExpandInterpolator(int strength) {
        // Strength 0 gives e = 1, a straight line; 60 gives e = 3, so t 0.5 maps to 0.875.
        exponent = strength / 30f + 1f;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (1.0 - Math.pow(1.0 - input, exponent));
    }
}
