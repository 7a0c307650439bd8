/*
 * Video lifecycle callback from Google Mobile Ads whose onVideoEnd only calls through to the
 * superclass; the stored dialog is not read.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import com.google.android.gms.ads.VideoController;

final class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {
    final AdPopupDialog dialog;

    VideoEndCallback(AdPopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
