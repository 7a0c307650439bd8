package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.ArrayList;

final class BindRangeRunnable implements Runnable {

	BindRangeRunnable(Launcher paramLauncher,
			ArrayList paramArrayList, int paramInt1, int paramInt2,
			boolean paramBoolean) {
		this.launcher = paramLauncher;
		this.items = paramArrayList;
		this.startIndex = paramInt1;
		this.endIndex = paramInt2;
		this.animate = paramBoolean;
	}

	@Override
	public final void run() {
		// Forwards the list and both indices unchanged, so any range checks are left to
		// bindItemRange.
		launcher.bindItemRange(this.items, this.startIndex, this.endIndex, this.animate);
	}

	final Launcher launcher;
	final ArrayList items;
	final int startIndex;
	final int endIndex;
	final boolean animate;
}
