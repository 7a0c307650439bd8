/*
 * Captures four item lists (added, updated, removed and animated) and passes them in that order to
 * Launcher.bindItems when run, so the bind can be posted and done later.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.ArrayList;

final class BindItemsRunnable implements Runnable {
    
	BindItemsRunnable(Launcher launcher,
			ArrayList addedItems,
			ArrayList updatedItems,
			ArrayList removedItems,
			ArrayList animatedItems) {
		this.launcher = launcher;
		this.addedItems = addedItems;
		this.updatedItems = updatedItems;
		this.removedItems = removedItems;
		this.animatedItems = animatedItems;
	}

	@Override
	public final void run() {
		// The argument order differs from the field declaration order: bindItems receives added,
		// updated, removed, then animated.
		launcher.bindItems(this.addedItems, this.updatedItems,
				this.removedItems, this.animatedItems);
	}

	final Launcher launcher;

	final ArrayList updatedItems;
	final ArrayList removedItems;
	final ArrayList addedItems;
	final ArrayList animatedItems;
}
