/*
 * Finishes one child's reorder animation. A run that was not cancelled re-enables reordering on
 * the child's layout params and lays it out again. Every end removes the entry from the layout's
 * animator map.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ReorderEndListener extends AnimatorListenerAdapter {
	final CellLayout layout;
	final CellLayout.LayoutParams params;
	final View child;
	boolean cancelled;

	ReorderEndListener(CellLayout layout,
			CellLayout.LayoutParams params, View child) {
		this.layout = layout;
		this.params = params;
		this.child = child;
		cancelled = false;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		cancelled = true;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		if (!cancelled) {
			params.canReorder = true;
			child.requestLayout();
		}
		// The map entry is removed after a cancel too, since onAnimationEnd still follows
		// onAnimationCancel.
		if (layout.mReorderAnimators.containsKey(params))
			layout.mReorderAnimators.remove(params);
	}
}
