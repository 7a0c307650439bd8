/*
 * Shrinks the ring from 1.3 times baseSize in width and 1.15 times in height down to baseSize,
 * writing sizes rather than factors into scaleX and scaleY.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.ValueAnimator;

final class RingScaleDownListener implements ValueAnimator.AnimatorUpdateListener
{

  final FolderRingAnimator owner;
  final int baseSize;

  public final void onAnimationUpdate(ValueAnimator animation)
  {
    float progress = (Float)animation.getAnimatedValue();
    // With baseSize 100 at progress 0.5, scaleX is 100 * 1.15 = 115 and scaleY is 100 * 1.075 =
    // 107.5.
    owner.scaleX = (baseSize * (1.0F + 0.3F * (1.0F - progress)));
    owner.scaleY = (baseSize * (1.0F + 0.15F * (1.0F - progress)));
    if (owner.cellLayout != null) {
      owner.cellLayout.invalidate();
    }
  }

  RingScaleDownListener(FolderRingAnimator owner, int baseSize)
  {
    this.owner = owner;
    this.baseSize = baseSize;
  }
}
