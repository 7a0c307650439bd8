/*
 * On any click, opens the all-apps drawer in Applications mode through Launcher.showAllApps,
 * passing true for both boolean arguments.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class ShowAppsClickListener implements View.OnClickListener {
	ShowAppsClickListener(Launcher launcher) {
		
		this.launcher = launcher;
	}
	@Override
	public final void onClick(View view) {
		this.launcher.showAllApps(true, DrawerMode.Applications, true);
	}
	final Launcher launcher;
}
