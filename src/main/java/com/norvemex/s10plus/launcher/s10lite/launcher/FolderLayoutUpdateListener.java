/*
 * Update listener that requests a new layout of the AnimatedLayout on every frame of the animator
 * it is added to.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.ValueAnimator;

final class FolderLayoutUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
  final AnimatedLayout view;

  FolderLayoutUpdateListener(AnimatedLayout view)
  {
    this.view = view;
  }

  public final void onAnimationUpdate(ValueAnimator animation)
  {
    view.requestLayout();
  }
}
