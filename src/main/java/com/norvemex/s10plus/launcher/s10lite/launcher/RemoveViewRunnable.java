package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;
import android.view.ViewGroup;

final class RemoveViewRunnable implements Runnable {

	RemoveViewRunnable(Launcher paramLauncher,
			ViewGroup paramViewGroup, View paramView) {
		this.launcher = paramLauncher;
		this.container = paramViewGroup;
		this.view = paramView;
	}

	@Override
	public final void run() {
		// Removes the stored view from its stored container when run, not at construction.
		container.removeView(this.view);
	}

	final Launcher launcher;
	final ViewGroup container;
	final View view;
}
