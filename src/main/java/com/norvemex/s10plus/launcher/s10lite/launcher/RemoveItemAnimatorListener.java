/*
 * When an animation ends, calls the static Launcher.removeFolder for the folder item captured at
 * construction; the stored Launcher instance is not called.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RemoveItemAnimatorListener extends AnimatorListenerAdapter {
	RemoveItemAnimatorListener(Launcher launcher,
			FolderInfo item) {
		this.launcher = launcher;
		this.item = item;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		Launcher.removeFolder(this.item);
	}

	final Launcher launcher;
	final FolderInfo item;
}
