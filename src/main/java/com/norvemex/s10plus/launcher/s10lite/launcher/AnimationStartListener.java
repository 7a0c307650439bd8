/*
 * Chains two animations: when the animation this listener is attached to starts, it starts the
 * stored animation on the host's animatedContent view. End and repeat events are ignored.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.animation.Animation;

final class AnimationStartListener implements Animation.AnimationListener {

  final EditModeTabHost host;
  final Animation animation;

  AnimationStartListener(EditModeTabHost host, Animation animation) {
    this.host = host;
    this.animation = animation;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
    // If either the stored animation or the content view is null, the chained start is skipped
    // without error.
    if (this.animation != null && this.host.animatedContent != null) {
      this.host.animatedContent.startAnimation(this.animation);
    }
  }

}
