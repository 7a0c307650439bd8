/*
 * Turns each arrow-key press on a view into a focus direction and moves the focus to the view that
 * Android's focus search finds in that direction.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.KeyEvent;
import android.view.View;

/**
 * Arrow keys move the focus between the items of an open folder.
 */
final class IconKeyEventListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // A key release returns false, so each press moves the focus once. Held-key repeats also
        // arrive as ACTION_DOWN and keep moving it.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int direction;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = View.FOCUS_RIGHT;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = View.FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = View.FOCUS_DOWN;
                break;
            default:
                return false;
        }
        View next = v.focusSearch(direction);
        // Returns true only when a view was found and took the focus; false lets the key go on to
        // other handlers.
        return next != null && next.requestFocus();
    }
}
