/*
 * Queues Launcher.runDeferredUpdate, so the update runs when this Runnable is posted and run
 * rather than at construction.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class DeferredUpdateRunnable implements Runnable {

	DeferredUpdateRunnable(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public final void run() {
		this.launcher.runDeferredUpdate();
	}

	final Launcher launcher;

}
