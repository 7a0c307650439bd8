/*
 * Chains two animations: when the grow animation it listens to ends, it starts the return set.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * Starts the shrink back of a pulse once its grow set ends.
 */
final class PulseReturnListener extends AnimatorListenerAdapter {
    final TagPulseRunner runner;
    final AnimatorSet returnSet;

    PulseReturnListener(TagPulseRunner runner, AnimatorSet returnSet) {
        this.runner = runner;
        this.returnSet = returnSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs when the grow set is cancelled, because onAnimationEnd follows a cancel as
        // well.
        returnSet.start();
    }
}
