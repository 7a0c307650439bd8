/*
 * Snaps the workspace to a page, then posts the callback to run after Launcher.pageSnapDelay
 * milliseconds; with no workspace, nothing happens and the callback never runs.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class SnapToPageRunnable implements Runnable {
	SnapToPageRunnable(Launcher launcher, int page, Runnable callback) {
		this.launcher = launcher;
		this.page = page;
		this.callback = callback;
	}
	@Override
	public final void run() {
		if (this.launcher.workspace != null) {
			this.launcher.workspace.snapToPage(this.page);
			this.launcher.workspace.postDelayed(this.callback, Launcher.pageSnapDelay);
		}
	}
	final Launcher launcher;
	final Runnable callback;
	final int page;
}
