/*
 * Defers Launcher.bindItemMap with a map captured at construction, so the bind happens only when
 * this Runnable is posted and run.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.HashMap;

final class BindMapRunnable implements Runnable {

	BindMapRunnable(Launcher launcher,
			HashMap itemMap) {
		this.launcher = launcher;
		this.itemMap = itemMap;
	}

	@Override
	public final void run() {
		launcher.bindItemMap(this.itemMap);
	}

	final Launcher launcher;
	final HashMap itemMap;
	// item mappings

}
