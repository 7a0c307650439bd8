package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * A simple callback that updates a view's visibility according to its alpha while it animates.
 */
class ViewVisibilityListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    View view;

    public ViewVisibilityListener(View v) {
        view = v;
    }

    /**
     * Alpha below 0.01 hides the view, above 0.01 shows it, and exactly 0.01 changes nothing. The
     * hidden state is GONE while accessibility is on and INVISIBLE otherwise.
     */
    public static void updateVisibility(final View view) {
        final int goneState = Workspace.sAccessibilityEnabled ? View.GONE : View.INVISIBLE;
        if (view.getAlpha() < 0.01f && view.getVisibility() != goneState) {
            view.setVisibility(goneState);
        } else if (view.getAlpha() > 0.01f && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs after a cancel, so the layer set at start is always released.
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        updateVisibility(view);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Renders the view on a hardware layer and shows it for the duration of the animation.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        updateVisibility(view);
    }
}
