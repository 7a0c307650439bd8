package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.ArrayList;

/**
 * Defers one bindItems call, passing the four lists in the same order they were given to the
 * constructor.
 */
final class BindItemsRunnable implements Runnable {
    
	BindItemsRunnable(Launcher paramLauncher,
			ArrayList paramArrayList1,
			ArrayList paramArrayList2,
			ArrayList paramArrayList3,
			ArrayList paramArrayList4) {
		this.launcher = paramLauncher;
		this.addedItems = paramArrayList1;
		this.updatedItems = paramArrayList2;
		this.removedItems = paramArrayList3;
		this.animatedItems = paramArrayList4;
	}

	@Override
	public final void run() {
		launcher.bindItems(this.addedItems, this.updatedItems,
				this.removedItems, this.animatedItems);
	}

	final Launcher launcher;

	final ArrayList updatedItems;
	final ArrayList removedItems;
	final ArrayList addedItems;
	final ArrayList animatedItems;
}
