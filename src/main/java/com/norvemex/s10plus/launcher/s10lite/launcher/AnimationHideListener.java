package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;
import android.view.animation.Animation;

final class AnimationHideListener implements Animation.AnimationListener
{

  final Folder folder;
  final View view;



   /**
    * 4 is View.INVISIBLE, so the hidden view keeps its layout space.
    */
   public final void onAnimationEnd(Animation paramAnimation) {
    view.setVisibility(4);
  }

   public final void onAnimationRepeat(Animation paramAnimation) {
  }

   public final void onAnimationStart(Animation paramAnimation) {
  }



  AnimationHideListener(Folder paramFolder, View paramView)
  {
    folder = paramFolder;
    view = paramView;
  }
}
