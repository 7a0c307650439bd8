package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.ArrayList;

final class BindListsRunnable implements Runnable {

	BindListsRunnable(Launcher paramLauncher, ArrayList paramArrayList1,
			ArrayList paramArrayList2, boolean paramBoolean) {
		this.launcher = paramLauncher;
		this.items = paramArrayList1;
		this.items2 = paramArrayList2;
		this.flag = paramBoolean;
	}

	@Override
	public final void run() {
		// Forwards both lists and the flag to bindLists, in constructor order, when run.
		launcher.bindLists(this.items, this.items2, this.flag);
	}

	final Launcher launcher;

	final ArrayList items;
	final ArrayList items2;
	final boolean flag;
}
