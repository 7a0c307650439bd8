/*
 * Click listener that calls Launcher.openMenu on every click, whichever view was clicked.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class OpenMenuClickListener implements View.OnClickListener {
    
	OpenMenuClickListener(Launcher launcher) {
		this.launcher = launcher;
	}
	@Override
	public final void onClick(View view) {
		this.launcher.openMenu();
	}
	final Launcher launcher;
                     
}
