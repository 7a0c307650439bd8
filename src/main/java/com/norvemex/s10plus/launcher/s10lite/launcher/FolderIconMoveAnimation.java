/*
 * Builds a ValueAnimator running from 0 to 1 that moves and scales one preview item of a folder
 * icon. The constructor asks the icon's PreviewLayoutRule for params at two positions and keeps
 * the endX/endY values as targets for MoveUpdateListener. When a callback is given, it attaches
 * MoveAnimationListener. The animator is not started here. If the preview style is not a
 * PreviewLayoutRule, animator stays null.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

final class FolderIconMoveAnimation
{
  ValueAnimator animator;
  float targetX;
  float targetY;
  float targetSize;

  public FolderIconMoveAnimation(FolderIcon icon, PreviewItemParams startPosition, int startX, int startY, int endX, int endY, int duration, AnimatorListenerAdapter callback)
  {
    if ((icon.previewStyle instanceof PreviewLayoutRule))
    {
      PreviewLayoutRule pi = (PreviewLayoutRule)icon.previewStyle;
      pi.reusableParams.content = startPosition.content;
      // The target values are copied into fields before the second computeParams call, which is
      // handed the same reusableParams object.
      PreviewItemParams to = pi.computeParams(endX, endY, pi.reusableParams);
      targetSize = to.scale;
      targetX = to.transX;
      targetY = to.transY;
      PreviewItemParams endPosition = pi.computeParams(startX, startY, pi.reusableParams);
      float startScale = endPosition.scale;
      float startX1 = endPosition.transX;
      float startY1 = endPosition.transY;
      animator = AnimatorUtils.ofFloat(new float[] { 0.0F, 1.0F });
      animator.addUpdateListener(new MoveUpdateListener(this, startPosition, startX1, startY1, startScale, icon));
      animator.setDuration(duration);
      if (callback != null) {
        animator.addListener(new MoveAnimationListener(this, pi, callback));
      }
    }
  }
}
