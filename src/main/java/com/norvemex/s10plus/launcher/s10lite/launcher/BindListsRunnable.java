/*
 * Defers a Launcher.bindLists call, holding two lists and a boolean captured at construction and
 * passing them unchanged, in the same order, when run.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.ArrayList;

final class BindListsRunnable implements Runnable {

	BindListsRunnable(Launcher launcher, ArrayList items,
			ArrayList items2, boolean flag) {
		this.launcher = launcher;
		this.items = items;
		this.items2 = items2;
		this.flag = flag;
	}

	@Override
	public final void run() {
		launcher.bindLists(this.items, this.items2, this.flag);
	}

	final Launcher launcher;

	final ArrayList items;
	final ArrayList items2;
	final boolean flag;
}
