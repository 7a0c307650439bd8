/*
 * A static helper: a left or up press focuses the previous sibling in the parent page and right or
 * down the next, by child index.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Arrow keys move the focus between the entries of an edit panel page, in the order they were
 * added.
 */
final class KeyHandler {
    private KeyHandler() {
    }

    static boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
        // Views without a ViewGroup parent, and key releases, are passed on untouched.
        if (!(v.getParent() instanceof ViewGroup) || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        ViewGroup page = (ViewGroup) v.getParent();
        int step;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            step = -1;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            step = 1;
        } else {
            return false;
        }
        // getChildAt returns null outside the child range, so left on the first entry (index -1)
        // or right on the last returns false and the focus stays.
        View next = page.getChildAt(page.indexOfChild(v) + step);
        if (next == null) {
            return false;
        }
        next.requestFocus();
        return true;
    }
}
