/*
 * Animator listener that copies each animated value into the workspace background alpha; the
 * animator must yield Float values, or the cast throws ClassCastException.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.ValueAnimator;

final class BackgroundAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final Workspace workspace;

    BackgroundAlphaUpdateListener(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        workspace.setBackgroundAlpha(((Float) animation.getAnimatedValue()).floatValue());
    }
}
