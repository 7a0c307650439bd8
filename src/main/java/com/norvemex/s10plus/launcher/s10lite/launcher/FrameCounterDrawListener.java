/*
 * Increments the shared static frame counter of ViewSyncAnimatorListener once for each draw pass
 * of the view tree it is registered on.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.ViewTreeObserver;

/**
 * Counts the frames the launcher's window draws, for ViewSyncAnimatorListener.
 */
final class FrameCounterDrawListener implements ViewTreeObserver.OnDrawListener {
    @Override
    public void onDraw() {
        ViewSyncAnimatorListener.frameCounter++;
    }
}
