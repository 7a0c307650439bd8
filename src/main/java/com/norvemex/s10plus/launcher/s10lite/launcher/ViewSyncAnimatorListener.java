/*
 * Holds an animation at play time 0 until the view tree draws, using a static frameCounter
 * compared with its value at the animation's first update. On API 16+, attachDrawSync registers a
 * draw listener on the view tree; below 16 it bumps the counter once. With no new frame the
 * animation is pinned and a redraw is requested. After one frame it jumps 16 ms once, and after
 * more frames it posts a sync runnable. Nothing is held until attachDrawSync or
 * setSyncEnabled(true) has run.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

//Syncs animations with drawing to ensure smooth transitions.
public final class ViewSyncAnimatorListener extends AnimatorListenerAdapter
    implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The pinning lasts at most 1000 ms on API 16+ and 100 ms below; after that the animation runs
     * freely.
     */
    private static final int syncTimeout = Build.VERSION.SDK_INT >= 16 ? 1000 : 100;
    private static ViewTreeObserver.OnDrawListener drawListener = null;
    private static boolean syncEnabled = false;
    static long frameCounter = 0x0;
    private boolean skipped = false;
    private long startFrame = 0x0;
    /**
     * startFrame and startTime are captured on the first update; -1 means not started yet.
     */
    private long startTime = -1;
    private View view = null;
    /**
     * Guards against re-entry, because setCurrentPlayTime inside an update notifies the update
     * listeners again.
     */
    private boolean updating = false;

    public ViewSyncAnimatorListener(ValueAnimator animator, View animatorView) {
        this.view = animatorView;
        animator.addUpdateListener(this);
    }

    public ViewSyncAnimatorListener(ViewPropertyAnimator animator, View animatorView) {
        this.view = animatorView;
        animator.setListener(this);
    }

    public static void attachDrawSync(View launcher) {
        if (Build.VERSION.SDK_INT >= 16) {
            // The previous listener is removed first, so repeated calls keep only one registered.
            if (drawListener != null) launcher.getViewTreeObserver().removeOnDrawListener(
                    drawListener);
            drawListener = new FrameCounterDrawListener();
            launcher.getViewTreeObserver().addOnDrawListener(drawListener);
        } else {
            frameCounter++;
        }
        syncEnabled = true;
    }

    public static void setSyncEnabled(boolean sync) {
        syncEnabled = sync;
    }

    @Override
    public void onAnimationStart(Animator viewPropertyAnimator) {
        ValueAnimator animator = (ValueAnimator) viewPropertyAnimator;
        // The ViewPropertyAnimator constructor only sets this object as the listener, so the
        // update hook is added at start. The cast requires the started animator to be a
        // ValueAnimator.
        animator.addUpdateListener(this);
        onAnimationUpdate((ValueAnimator) viewPropertyAnimator);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        long systemTime = System.currentTimeMillis();
        if (startTime == -1) {
            startFrame = frameCounter;
            startTime = systemTime;
        }

        if (updating || !syncEnabled) return;
        if (valueAnimator.getCurrentPlayTime() < valueAnimator.getDuration()) {
            updating = true;
            long frames = frameCounter - startFrame;
            // For example, with a start at 1000 ms and no frame drawn yet, play time stays at 0
            // until 2000 ms on API 16+.
            if (frames == 0 && systemTime < startTime + syncTimeout) {
                view.getRootView().invalidate();
                valueAnimator.setCurrentPlayTime(0L);
            } else if (frames == 1 && systemTime < startTime + syncTimeout && !skipped && systemTime
                > startTime + 16) {
                // This branch runs after exactly one frame and more than 16 ms, and skips ahead by
                // one 16 ms frame only once per animation.
                valueAnimator.setCurrentPlayTime(16L);
                skipped = true;
            } else if (frames > 1) {
                view.post(new AnimatorSyncRunnable(this, valueAnimator));
            }
            updating = false;
        }
    }
}
