/*
 * Thin factories over the Android animator classes. Each method builds and returns a new animator
 * or AnimatorSet without starting it or setting a duration, so callers must configure and start
 * it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Makes the launcher's animators.
 */
final class AnimatorUtils {
    private AnimatorUtils() {
    }

    static ObjectAnimator ofPropertyValuesHolder(Object target, PropertyValuesHolder... values) {
        return ObjectAnimator.ofPropertyValuesHolder(target, values);
    }

    static AnimatorSet createAnimatorSet() {
        return new AnimatorSet();
    }

    static ObjectAnimator ofFloat(View target, String property, float... values) {
        return ObjectAnimator.ofFloat(target, property, values);
    }

    /**
     * Unlike the View overload, this animator has no target; callers read its animated value in an
     * update listener.
     */
    static ValueAnimator ofFloat(float... values) {
        return ValueAnimator.ofFloat(values);
    }
}
