/*
 * Copies isPressed into the view's touchActive flag and refreshes the drawable state only when the
 * flag changes.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.MotionEvent;
import android.view.View;

/**
 * Refreshes the drawable state of a HolographicImageView when its pressed state changes.
 */
final class HolographicTouchListener implements View.OnTouchListener {
    final HolographicImageView view;

    HolographicTouchListener(HolographicImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view.isPressed() != view.touchActive) {
            view.touchActive = view.isPressed();
            view.refreshDrawableState();
        }
        // The event is never consumed, so the view still receives it and can change its pressed
        // state.
        return false;
    }
}
