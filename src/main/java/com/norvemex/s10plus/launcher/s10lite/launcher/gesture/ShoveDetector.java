/*
 * Turns touch events into a shove. On a second finger down it asks the listener whether to start,
 * it tracks the two fingers' mean height on each move, and it ends and tells the listener when any
 * finger lifts or the gesture is cancelled. The return value says whether a shove is in progress.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.gesture;

import android.view.MotionEvent;

/**
 * Detects a shove: two fingers moving up or down together. The positions are the average
 * height of the two fingers.
 */
public class ShoveDetector {
    private final SimpleShoveListener listener;
    private boolean inProgress;
    private float startY;
    private float currentY;

    public ShoveDetector(SimpleShoveListener listener) {
        this.listener = listener;
    }

    public float getStartY() {
        return startY;
    }

    public float getCurrentY() {
        return currentY;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ev.getPointerCount() == 2 && listener.allowGesture()) {
                    // Example: fingers at y 400 and 600 give 500, and moving them to 300 and 500
                    // gives 400. currentY minus startY is then -100, an upward shove, since screen
                    // y grows downward.
                    startY = currentY = (ev.getY(0) + ev.getY(1)) / 2f;
                    inProgress = listener.onGestureStart(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && ev.getPointerCount() >= 2) {
                    currentY = (ev.getY(0) + ev.getY(1)) / 2f;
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
