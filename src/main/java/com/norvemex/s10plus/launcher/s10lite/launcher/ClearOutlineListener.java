/*
 * Drops a drag outline's bitmap when its fade animation ends at exactly zero alpha; an animation
 * that ends at any other value leaves the outline in place.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

final class ClearOutlineListener extends AnimatorListenerAdapter {
	final CellLayout layout;
	final DragOutline dragOutline;

	ClearOutlineListener(CellLayout layout,
			DragOutline dragOutline) {
		this.layout = layout;
		this.dragOutline = dragOutline;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		if ((Float) ((ValueAnimator) animation).getAnimatedValue() == 0.0F)
			dragOutline.setOutline(null);
	}
}
