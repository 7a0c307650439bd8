package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.SharedPreferences;

final class SaveClingDismissedThread extends Thread {
	SaveClingDismissedThread(DismissClingRunnable patent,
			String paramString) {
		super(paramString);
		parent = patent;
	}

	@Override
	public final void run() {
		SharedPreferences.Editor localEditor = parent.launcher.sharedPrefs
				.edit();
		localEditor.putBoolean(parent.prefKey, true);
		// commit() blocks until the write finishes; this runs on its own thread, not the caller's.
		localEditor.commit();
	}

	final DismissClingRunnable parent;
}
