/*
 * Defers starting a group of animators together: when run, it adds the collection to the
 * AnimatorSet with playTogether and starts the set.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.AnimatorSet;

import java.util.Collection;

final class StartAnimatorSetRunnable implements Runnable {

    StartAnimatorSetRunnable(Launcher launcher,
            AnimatorSet animatorSet, Collection animators) {
        this.launcher = launcher;
        this.animatorSet = animatorSet;
        this.animators = animators;

    }

    @Override
    public final void run() {
        // playTogether has to come before start, or the set starts without these animators.
        this.animatorSet.playTogether(this.animators);
        this.animatorSet.start();
    }

    final Launcher launcher;
    final AnimatorSet animatorSet;
    final Collection animators;
}
