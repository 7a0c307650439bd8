/*
 * Start listener for the ring's enter animation. It hides the icon's preview background only while
 * the folder is closed and the background exists, so an open folder keeps its background.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class RingStartListener extends AnimatorListenerAdapter
{

  final FolderRingAnimator owner;

  public final void onAnimationStart(Animator animation)
  {
    if ((owner.folderIcon != null) && (!owner.folderIcon.getInfo().opened) && (owner.folderIcon.previewBackground != null)) {
      owner.folderIcon.previewBackground.setVisibility(View.INVISIBLE);
    }
  }

  RingStartListener(FolderRingAnimator owner)
  {
    this.owner = owner;
  }
}
