/*
 * Dialog button handler that opens the package named by title through PackageUtils, but only when
 * the which value given at construction is 1.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.DialogInterface;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

	ConfirmDialogClickListener(Launcher launcher, int which, String title) {
		this.launcher = launcher;
		this.which = which;
		this.title = title;
	}
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		// The decision uses the which stored at construction, not the clicked whichButton, so
		// every button of the dialog acts the same way.
		if (this.which == 1) {
			PackageUtils.openPackage(launcher, title);
		}
	}
	final int which;
	final Launcher launcher;
	final String title;
}
