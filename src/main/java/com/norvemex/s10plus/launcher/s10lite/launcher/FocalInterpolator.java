/*
 * A curve from 0 to 1 that rises fastest at the start; a smaller z bends it more, and a large z
 * nears a straight line.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.TimeInterpolator;

/**
 * Eases in as seen through a lens at focal distance z: f(t) = (1 - z/(z+t)) / (1 - z/(z+1)),
 * so f(0) = 0 and f(1) = 1.
 */
final class FocalInterpolator implements TimeInterpolator {
    private final float focalLength;

    FocalInterpolator(float z) {
        focalLength = z;
    }

    @Override
    public float getInterpolation(float t) {
        // With z 1, t 0.5 gives (1 - 1 / 1.5) / (1 - 1 / 2) = 0.333 / 0.5, about 0.667.
        return (1f - focalLength / (focalLength + t)) / (1f - focalLength / (focalLength + 1f));
    }
}
