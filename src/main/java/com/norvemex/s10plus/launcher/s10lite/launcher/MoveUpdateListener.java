/*
 * On each frame, linearly interpolates a preview item's transX, transY and scale from the start
 * values toward the owner's targets. It then invalidates the icon so it redraws with the changed
 * params.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.ValueAnimator;

final class MoveUpdateListener implements ValueAnimator.AnimatorUpdateListener
{

  final FolderIconMoveAnimation owner;
  final PreviewItemParams params;
  final float startX;
  final float startY;
  final float startSize;
  final FolderIcon icon;

  public final void onAnimationUpdate(ValueAnimator animation)
  {
    float progress = animation.getAnimatedFraction();
    // With startX 10, targetX 30 and fraction 0.25, transX becomes 10 + 0.25 * 20 = 15.
    params.transX = (startX + progress * (owner.targetX - startX));
    params.transY = (startY + progress * (owner.targetY - startY));
    params.scale = (startSize + progress * (owner.targetSize - startSize));
    icon.invalidate();
  }

  MoveUpdateListener(FolderIconMoveAnimation owner, PreviewItemParams params, float startX, float startY, float startSize, FolderIcon icon)
  {
    this.owner = owner;
    this.params = params;
    this.startX = startX;
    this.startY = startY;
    this.startSize = startSize;
    this.icon = icon;
  }
}
