/*
 * Wraps a caller's AnimatorListenerAdapter for FolderIconMoveAnimation and keeps
 * PreviewLayoutRule.isAnimating true from start to end. Only the end is forwarded to the caller,
 * and isAnimating is then cleared. A cancelled ValueAnimator still calls onAnimationEnd after
 * onAnimationCancel, so the flag is reset either way.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class MoveAnimationListener extends AnimatorListenerAdapter
{

  final FolderIconMoveAnimation owner;
  final PreviewLayoutRule target;
  final AnimatorListenerAdapter adapter;

  public final void onAnimationCancel(Animator animation)
  {
    super.onAnimationCancel(animation);
  }

  public final void onAnimationEnd(Animator animation)
  {
    super.onAnimationEnd(animation);
    adapter.onAnimationEnd(animation);
    target.isAnimating = false;
  }

  public final void onAnimationStart(Animator animation)
  {
    super.onAnimationStart(animation);
    target.isAnimating = true;
  }

  MoveAnimationListener(FolderIconMoveAnimation owner, PreviewLayoutRule target, AnimatorListenerAdapter adapter)
  {
    this.owner = owner;
    this.target = target;
    this.adapter = adapter;
  }
}
