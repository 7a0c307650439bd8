/*
 * A Runnable whose run does nothing, for places that need a callback but no action.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class NoOpRunnable2 implements Runnable {

	NoOpRunnable2(Launcher launcher) {

		this.launcher = launcher;
	}

	@Override
	public final void run() {

	}

	final Launcher launcher;
}
