/*
 * Feeds the animated alpha of one drag outline, chosen by index, into the cell layout, then
 * redraws only that outline's area.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;

final class DragOutlineUpdater implements ValueAnimator.AnimatorUpdateListener {
	final CellLayout layout;
	final DragOutline dragOutline;
	final int index;

	DragOutlineUpdater(CellLayout layout, DragOutline dragOutline,
			int index) {
		this.layout = layout;
		this.dragOutline = dragOutline;
		this.index = index;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// A null outline bitmap cancels the animation and leaves the stored alpha unchanged.
		if ((Bitmap) dragOutline.getOutline() == null)
			animation.cancel();
		else {
			layout.mDragOutlineAlphas[index] = (Float) animation
					.getAnimatedValue();
			layout.invalidate(layout.mDragOutlines[index]);
		}
	}
}
