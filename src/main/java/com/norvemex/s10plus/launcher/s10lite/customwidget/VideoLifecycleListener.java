/*
 * Video lifecycle callback for the clear-ad dialog. onVideoEnd only calls through to the base
 * class, so the end of playback triggers nothing here.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import com.google.android.gms.ads.VideoController;

final class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    final ClearAdDialogActivity activity;

    VideoLifecycleListener(ClearAdDialogActivity adDialogActivity) {
        this.activity = adDialogActivity;
    }

    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
