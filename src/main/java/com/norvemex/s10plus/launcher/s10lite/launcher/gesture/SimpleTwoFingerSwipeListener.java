/*
 * Default listener meant to be subclassed: allowGesture and onGestureStart return true, so every
 * second finger down starts tracking, and onGestureEnd does nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.gesture;

/**
 * Listener of a TwoFingerSwipeDetector that accepts every gesture and does nothing with it.
 */
public class SimpleTwoFingerSwipeListener {
    public boolean allowGesture() {
        return true;
    }

    public boolean onGestureStart(TwoFingerSwipeDetector detector) {
        return true;
    }

    public void onGestureEnd(TwoFingerSwipeDetector detector) {
    }
}
