/*
 * End listener for the ring's exit animation. It asks the cell layout to stop drawing this ring
 * and shows the icon's preview background again, undoing what RingStartListener hid. Each step is
 * skipped when its target is null.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class RingEndListener extends AnimatorListenerAdapter
{
  final FolderRingAnimator owner;

  RingEndListener(FolderRingAnimator owner)
  {
    this.owner = owner;
  }

  public final void onAnimationEnd(Animator animation)
  {
    if (owner.cellLayout != null) {
      owner.cellLayout.hideFolderAccept(owner);
    }
    if ((owner.folderIcon != null) && (owner.folderIcon.previewBackground != null)) {
      owner.folderIcon.previewBackground.setVisibility(View.VISIBLE);
    }
  }
}
