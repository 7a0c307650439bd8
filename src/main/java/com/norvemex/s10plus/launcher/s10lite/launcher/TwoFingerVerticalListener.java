/*
 * Turns a two-finger vertical swipe on the workspace into a gesture code. At the start, the
 * workspace touch state is set to 6 and the start Y is recorded; at the end, the touch state
 * returns to 0 and the current Y is compared with the start. Moving down by more than 15 px sends
 * 13, moving up by more than 15 px sends 12, and smaller moves send nothing: going from 100 to 80
 * gives -20 and sends 12.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import com.norvemex.s10plus.launcher.s10lite.launcher.gesture.SimpleTwoFingerSwipeListener;
import com.norvemex.s10plus.launcher.s10lite.launcher.gesture.TwoFingerSwipeDetector;

    final class TwoFingerVerticalListener extends SimpleTwoFingerSwipeListener {
        final Workspace workspace;
        private float startY;
        private float endY;

        private TwoFingerVerticalListener(Workspace workspace) {
            this.workspace = workspace;
        }

        TwoFingerVerticalListener(Workspace workspace, byte ignored) {
            this(workspace);
        }

        @Override
        public final boolean allowGesture() {
            return true;
        }

        @Override
        public final boolean onGestureStart(TwoFingerSwipeDetector gesture) {
            workspace.mTouchState = 6;
            startY = gesture.getStartY();
            return super.onGestureStart(gesture);
        }

        @Override
        public final void onGestureEnd(TwoFingerSwipeDetector gesture) {
            workspace.mTouchState = 0;
            endY = gesture.getCurrentY();
            if (endY - startY > 15.0f) {
                workspace.handleTwoFingersGesture(13);
            } else if (endY - startY < -15.0f) {
                workspace.handleTwoFingersGesture(12);
            }
            super.onGestureEnd(gesture);
        }
    }
