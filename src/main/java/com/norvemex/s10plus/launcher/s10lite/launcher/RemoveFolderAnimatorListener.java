/*
 * When the removal animation ends, takes the folder icon out of its workspace cell layout and
 * deletes the folder's contents from the database.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RemoveFolderAnimatorListener extends AnimatorListenerAdapter {
	RemoveFolderAnimatorListener(Launcher launcher,
			FolderIcon folderIcon, FolderInfo item) {
		super();
		this.launcher = launcher;
		this.folderIcon = folderIcon;
		this.item = item;
	}
	@Override
	public final void onAnimationEnd(Animator animation) {
		// Removal waits for the animation's end, so the animation plays on an icon that is still
		// attached to its cell layout.
		launcher.workspace.getParentCellLayoutForView(this.folderIcon)
				.removeView(this.folderIcon);
		LauncherModel.deleteFolderContentsFromDatabase(launcher, item);
	}

	final Launcher launcher;

	final FolderIcon folderIcon;

	final FolderInfo item;

}
