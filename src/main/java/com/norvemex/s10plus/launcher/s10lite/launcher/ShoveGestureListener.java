/*
 * Turns a vertical shove on the workspace into a gesture code. At the start, the workspace touch
 * state is set to 6 and the start Y is recorded; at the end, the touch state returns to 0 and the
 * current Y is compared with the start. Moving down by more than 200 px sends 11, moving up by
 * more than 200 px sends 10, and anything smaller sends nothing: going from 400 to 150 gives -250
 * and sends 10. The byte constructor only delegates.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import com.norvemex.s10plus.launcher.s10lite.launcher.gesture.ShoveDetector;
import com.norvemex.s10plus.launcher.s10lite.launcher.gesture.SimpleShoveListener;

    final class ShoveGestureListener extends SimpleShoveListener {
        final Workspace workspace;
        private float startPos;
        private float endPos;

        private ShoveGestureListener(Workspace workspace) {
            this.workspace = workspace;
        }

        ShoveGestureListener(Workspace workspace, byte ignored) {
            this(workspace);
        }

        @Override
        public final boolean allowGesture() {
            return true;
        }

        @Override
        public final boolean onGestureStart(ShoveDetector gesture) {
            workspace.mTouchState = 6;
            startPos = gesture.getStartY();
            return super.onGestureStart(gesture);
        }

        @Override
        public final void onGestureEnd(ShoveDetector gesture) {
            workspace.mTouchState = 0;
            endPos = gesture.getCurrentY();
            if (endPos - startPos > 200.0f) {
                workspace.handleTwoFingersGesture(11);
            } else if (endPos - startPos < -200.0f) {
                workspace.handleTwoFingersGesture(10);
            }
            new StringBuilder("shove=").append(endPos - startPos);
            super.onGestureEnd(gesture);
        }
    }
