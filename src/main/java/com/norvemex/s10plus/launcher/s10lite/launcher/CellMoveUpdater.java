/*
 * Animator update listener that slides a child view between two pixel positions. It writes
 * interpolated x and y into the child's layout params and requests a new layout.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.ValueAnimator;
import android.view.View;

final class CellMoveUpdater implements ValueAnimator.AnimatorUpdateListener {
	final CellLayout layout;
	final CellLayout.LayoutParams params;
	final int startX;
	final int endX;
	final int startY;
	final int endY;
	final View child;

	CellMoveUpdater(CellLayout layout,
			CellLayout.LayoutParams params, int startX, int endX,
			int startY, int endY, View child) {
		this.layout = layout;
		this.params = params;
		this.startX = startX;
		this.endX = endX;
		this.startY = startY;
		this.endY = endY;
		this.child = child;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// Needs an animator that yields Float values. The result is a linear mix of start and end:
		// at 0.25 with startX 0 and endX 100, x becomes 25, and the int cast truncates.
		float percent = (Float) animation.getAnimatedValue();
		params.x = (int) (percent * endX + (1.0F - percent) * startX);
		params.y = (int) (percent * endY + (1.0F - percent) * startY);
		child.requestLayout();
	}
}
