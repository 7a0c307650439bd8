/*
 * Sets a TextView to GONE when the animation it listens to ends; GONE also frees the view's layout
 * space, unlike INVISIBLE.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

final class HideOnAnimationEndListener extends AnimatorListenerAdapter {

    HideOnAnimationEndListener(Launcher launcher, TextView textView) {

        this.launcher = launcher;
        this.textView = textView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.textView.setVisibility(View.GONE);
    }

    final Launcher launcher;
    final TextView textView;

}
