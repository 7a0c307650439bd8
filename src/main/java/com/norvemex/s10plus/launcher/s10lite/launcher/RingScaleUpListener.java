package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.ValueAnimator;

final class RingScaleUpListener implements ValueAnimator.AnimatorUpdateListener
{

  final FolderRingAnimator owner;
  final int baseSize;

  public final void onAnimationUpdate(ValueAnimator animation)
  {
    float progress = (Float)animation.getAnimatedValue();
    // Mirrors RingScaleDownListener: progress 0 gives baseSize, and progress 1 gives 1.3 times
    // baseSize in width and 1.15 times in height. The owner's scaleX and scaleY receive sizes, not
    // factors.
    owner.scaleX = (baseSize * (1.0F + 0.3F * progress));
    owner.scaleY = (baseSize * (1.0F + 0.15F * progress));
    if (owner.cellLayout != null) {
      owner.cellLayout.invalidate();
    }
  }

  RingScaleUpListener(FolderRingAnimator owner, int baseSize)
  {
    this.owner = owner;
    this.baseSize = baseSize;
  }
}
