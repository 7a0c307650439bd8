/*
 * On click, stores load_allApps_fail as true in the default shared preferences and kills the
 * launcher's own process, the same steps as EnableBlankDrawerListener with a different key.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.preference.PreferenceManager;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;

final class LoadAllAppsFailListener implements View.OnClickListener {
     
	LoadAllAppsFailListener(Launcher launcher, DialogBuilder callback) {
		this.launcher = launcher;
		this.callback = callback;
	}
	@Override
	public final void onClick(View view) {
		// commit is synchronous, so the flag reaches storage before the kill; an asynchronous
		// apply might not.
		PreferenceManager.getDefaultSharedPreferences(launcher.getApplicationContext()).edit().putBoolean("load_allApps_fail", true).commit();
		// The launcher restarts; the next bind of all apps reports whether they came back.
		android.os.Process.killProcess(android.os.Process.myPid());
		callback.dismiss();
	}
	
	final Launcher launcher;
	final DialogBuilder callback;
     
}
