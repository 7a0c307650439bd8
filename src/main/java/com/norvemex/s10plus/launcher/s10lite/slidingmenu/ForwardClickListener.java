/*
 * Forwards a click to the target view, so that tapping one view acts exactly like tapping the
 * other.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import android.view.View;

final class ForwardClickListener implements android.view.View.OnClickListener {
	final CleanupToolView toolView;
	final View target;

	ForwardClickListener(CleanupToolView cleanuptoolview1, View view) {
		toolView = cleanuptoolview1;
		target = view;
	}

	@Override
	public final void onClick(View view) {
		target.performClick();
	}
}
