/*
 * Animation listener that makes the given view invisible once the animation it is attached to
 * ends; the start and repeat callbacks do nothing, and the Folder reference is stored but not read
 * here.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;
import android.view.animation.Animation;

final class AnimationHideListener implements Animation.AnimationListener
{

  final Folder folder;
  final View view;



   /**
    * The hidden view keeps its layout space.
    */
   public final void onAnimationEnd(Animation animation) {
    view.setVisibility(View.INVISIBLE);
  }

   public final void onAnimationRepeat(Animation animation) {
  }

   public final void onAnimationStart(Animation animation) {
  }



  AnimationHideListener(Folder folder, View view)
  {
    this.folder = folder;
    this.view = view;
  }
}
