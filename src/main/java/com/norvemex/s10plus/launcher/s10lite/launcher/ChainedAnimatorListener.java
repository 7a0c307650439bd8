/*
 * Starts a following animator set when the watched animation ends, so sets can run one after
 * another. A null next set simply ends the chain.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

final class ChainedAnimatorListener extends AnimatorListenerAdapter {
	final CellLayout layout;
	final AnimatorSet nextSet;

	ChainedAnimatorListener(CellLayout layout, AnimatorSet next) {
		this.layout = layout;
		nextSet = next;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		if (nextSet != null)
			nextSet.start();
		super.onAnimationEnd(animation);
	}
}
