/*
 * Runs the given action once the animation ends and does nothing for a null action. The FolderIcon
 * field is stored but not read here.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RunOnEndListener extends AnimatorListenerAdapter
{

  final FolderIcon icon;
  final Runnable endAction;

  public final void onAnimationEnd(Animator animation)
  {
    if (endAction != null) {
      endAction.run();
    }
  }

  RunOnEndListener(FolderIcon icon, Runnable endAction)
  {
    this.icon = icon;
    this.endAction = endAction;
  }
}
