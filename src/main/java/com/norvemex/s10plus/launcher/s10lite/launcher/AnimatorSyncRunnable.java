/*
 * Detaches a ViewSyncAnimatorListener from its ValueAnimator when run, so the listener stops
 * getting update callbacks while the animator keeps running.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.ValueAnimator;

/**
 * Once frames are being drawn, the animator runs on its own: the sync listener is taken off it.
 */
final class AnimatorSyncRunnable implements Runnable {
    final ViewSyncAnimatorListener listener;
    final ValueAnimator animator;

    AnimatorSyncRunnable(ViewSyncAnimatorListener listener, ValueAnimator animator) {
        this.listener = listener;
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.removeUpdateListener(listener);
    }
}
