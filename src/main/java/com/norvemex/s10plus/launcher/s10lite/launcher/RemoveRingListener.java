/*
 * Removes a search ring view from the layout's child container once its animation ends; with no
 * ring, the animation just ends normally.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RemoveRingListener extends AnimatorListenerAdapter {
	final CellLayout layout;
	final SearchRingView ring;

	RemoveRingListener(CellLayout layout, SearchRingView ring) {
		this.layout = layout;
		this.ring = ring;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		if (ring != null)
			layout.mShortcutsAndWidgets.removeView(ring);
		super.onAnimationEnd(animation);
	}
}
