/*
 * Defers removing one view from its container, so the removal happens when this Runnable is posted
 * and run rather than at construction.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;
import android.view.ViewGroup;

final class RemoveViewRunnable implements Runnable {

	RemoveViewRunnable(Launcher launcher,
			ViewGroup container, View view) {
		this.launcher = launcher;
		this.container = container;
		this.view = view;
	}

	@Override
	public final void run() {
		container.removeView(this.view);
	}

	final Launcher launcher;
	final ViewGroup container;
	final View view;
}
