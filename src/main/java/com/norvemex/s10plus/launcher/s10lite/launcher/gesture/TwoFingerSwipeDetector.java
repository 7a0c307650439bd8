/*
 * Turns touch events into a two-finger turn. On a second finger down it asks the listener whether
 * to start, then follows the angle between the first two pointers on each move, and it ends and
 * notifies when a finger lifts or the gesture is cancelled. The turn so far is getCurrentY() minus
 * getStartY(), and both getters return degrees.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.gesture;

import android.view.MotionEvent;

/**
 * Detects two fingers turning about each other. The positions are the angle, in degrees, of the
 * line from the first finger to the second: a larger angle is a clockwise turn.
 */
public class TwoFingerSwipeDetector {
    private final SimpleTwoFingerSwipeListener listener;
    private boolean inProgress;
    private float startAngle;
    private float currentAngle;

    public TwoFingerSwipeDetector(SimpleTwoFingerSwipeListener listener) {
        this.listener = listener;
    }

    public float getStartY() {
        return startAngle;
    }

    public float getCurrentY() {
        return currentAngle;
    }

    private static float angle(MotionEvent ev) {
        // atan2 gives an angle from -180 to 180 degrees, with y growing downward on screen.
        return (float) Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0)));
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ev.getPointerCount() == 2 && listener.allowGesture()) {
                    startAngle = currentAngle = angle(ev);
                    inProgress = listener.onGestureStart(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && ev.getPointerCount() >= 2) {
                    float a = angle(ev);
                    // Keep the turn continuous across the -180/180 seam.
                    while (a - currentAngle > 180f) {
                        a -= 360f;
                    }
                    // Example: a current angle of 170 and a raw reading of -175 differ by 345, so
                    // 360 is added and the angle becomes 185, which lets a turn run past 180.
                    while (currentAngle - a > 180f) {
                        a += 360f;
                    }
                    currentAngle = a;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    inProgress = false;
                    listener.onGestureEnd(this);
                }
                break;
            default:
                break;
        }
        return inProgress;
    }
}
