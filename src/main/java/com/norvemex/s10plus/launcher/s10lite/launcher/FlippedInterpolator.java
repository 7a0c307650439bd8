package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.TimeInterpolator;

/**
 * An interpolator that is the reverse of the wrapped interpolator
 */
final class FlippedInterpolator implements TimeInterpolator {
    private FocalInterpolator interpolator = new FocalInterpolator(0.35f);

    public FlippedInterpolator() {
    }

    @Override
    public final float getInterpolation(float input) {
        // Mirrors the wrapped curve, so input 0.25 yields 1 minus the wrapped value at 0.75. The
        // endpoints 0 and 1 swap accordingly.
        return 1.0f - interpolator.getInterpolation(1.0f - input);
    }
}
