/*
 * Listens to a folder's close animation. On start it sets the folder's state to 1 and, for the
 * circle style, plays the reveal animator in reverse from the folder's pivot. On end it drops the
 * folder's layer, lets it finish closing and sets the state back to 0.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * The close animation of a folder: with the circle style the reveal runs backwards; at the end
 * the folder leaves the drag layer.
 */
final class CloseAnimatorListener extends AnimatorListenerAdapter {
    final Folder folder;
    final boolean circleReveal;

    CloseAnimatorListener(Folder folder, boolean circleReveal) {
        this.folder = folder;
        this.circleReveal = circleReveal;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        folder.mState = 1;
        if (circleReveal) {
            // The reveal is centred on the folder's pivot and spans its full size; reverse plays
            // it from its end back to its start.
            int[] center = {(int) folder.getPivotX(), (int) folder.getPivotY()};
            ((ValueAnimator) folder.startFromLocationWithWH(center, 0, folder.getWidth(), folder.getHeight())).reverse();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The layer is reset before onCloseComplete, and mState returns to 0 only after it.
        folder.setLayerType(Folder.LAYER_TYPE_NONE, null);
        folder.onCloseComplete();
        folder.mState = 0;
    }
}
