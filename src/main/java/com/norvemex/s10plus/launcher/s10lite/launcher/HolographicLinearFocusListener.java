/*
 * Keeps the layout's focusActive flag in step with isFocused and calls refreshDrawableState only
 * on a change, so repeated focus events with the same result cost nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

/**
 * Refreshes the drawable state of a HolographicLinearLayout when its focus changes.
 */
final class HolographicLinearFocusListener implements View.OnFocusChangeListener {
    final HolographicLinearLayout view;

    HolographicLinearFocusListener(HolographicLinearLayout view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (view.isFocused() != view.focusActive) {
            view.focusActive = view.isFocused();
            view.refreshDrawableState();
        }
    }
}
