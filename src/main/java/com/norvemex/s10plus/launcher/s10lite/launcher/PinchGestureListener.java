/*
 * Turns a two-finger pinch on the workspace into a gesture code. When the pinch begins, the
 * workspace touch state is set to 6 and the finger span is recorded; when it ends, the touch state
 * returns to 0 and the final span is compared with the start. A span that grows by more than 200
 * px sends 6, one that shrinks by more than 200 px sends 5, and smaller changes send nothing:
 * going from 300 to 550 gives +250 and sends 6. onScale returns true so the detector keeps
 * tracking.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.ScaleGestureDetector;

    final class PinchGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private float startSpan;
        private float endSpan;
        final Workspace workspace;

        private PinchGestureListener(Workspace workspace) {
            this.workspace = workspace;
        }

        PinchGestureListener(Workspace workspace, byte ignored) {
            this(workspace);
        }

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            workspace.mTouchState = 6;
            startSpan = detector.getCurrentSpan();
            return true;
        }

        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
            workspace.mTouchState = 0;
            endSpan = detector.getCurrentSpan();
            new StringBuilder("mpre=").append(startSpan).append("//mcur=").append(endSpan);
            if (endSpan - startSpan > 200.0f) {
                workspace.handleTwoFingersGesture(6);
            } else if (startSpan - endSpan > 200.0f) {
                workspace.handleTwoFingersGesture(5);
            }
            super.onScaleEnd(detector);
        }
    }
