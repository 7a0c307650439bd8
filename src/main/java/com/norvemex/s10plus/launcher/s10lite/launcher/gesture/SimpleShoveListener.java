/*
 * Default listener meant to be subclassed: allowGesture and onGestureStart return true, so every
 * two-finger touch starts a shove, and its end is ignored.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.gesture;

/**
 * Listener of a ShoveDetector that accepts every shove and does nothing with it.
 */
public class SimpleShoveListener {
    public boolean allowGesture() {
        return true;
    }

    public boolean onGestureStart(ShoveDetector detector) {
        return true;
    }

    public void onGestureEnd(ShoveDetector detector) {
    }
}
