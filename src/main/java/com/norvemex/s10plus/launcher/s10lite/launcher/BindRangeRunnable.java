package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.ArrayList;

/**
 * Defers Launcher.bindItemRange over one slice of a list; the start and end indexes and the
 * animate flag are fixed at construction and are not checked against the list here.
 */
final class BindRangeRunnable implements Runnable {

	BindRangeRunnable(Launcher launcher,
			ArrayList items, int startIndex, int endIndex,
			boolean animate) {
		this.launcher = launcher;
		this.items = items;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.animate = animate;
	}

	@Override
	public final void run() {
		launcher.bindItemRange(this.items, this.startIndex, this.endIndex, this.animate);
	}

	final Launcher launcher;
	final ArrayList items;
	final int startIndex;
	final int endIndex;
	final boolean animate;
}
