/*
 * Background thread that writes true under the parent cling's preference key in the Launcher's
 * shared preferences, keeping the synchronous commit off the caller's thread.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.SharedPreferences;

final class SaveClingDismissedThread extends Thread {
	SaveClingDismissedThread(DismissClingRunnable parent,
			String threadName) {
		super(threadName);
		this.parent = parent;
	}

	@Override
	public final void run() {
		SharedPreferences.Editor editor = parent.launcher.sharedPrefs
				.edit();
		editor.putBoolean(parent.prefKey, true);
		editor.commit();
	}

	final DismissClingRunnable parent;
}
