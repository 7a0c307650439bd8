package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.DialogInterface;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

	ConfirmDialogClickListener(Launcher paramLauncher, int paramInt, String paramString) {
		this.launcher = paramLauncher;
		this.which = paramInt;
		this.title = paramString;
	}
	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Acts only when the stored which value is 1; the button index passed to onClick is
		// ignored.
		if (this.which == 1) {
			PackageUtils.openPackage(launcher, title);
		}
	}
	final int which;
	final Launcher launcher;
	final String title;
}
