/*
 * Stand-in for the Google Mobile Ads SDK's video controller: no ad video is ever played, so its
 * lifecycle callbacks are never called.
 */
package com.google.android.gms.ads;

public final class VideoController {
    private VideoController() {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
