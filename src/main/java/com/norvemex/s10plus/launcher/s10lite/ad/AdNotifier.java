/*
 * Wraps one AdCallback2 and forwards notifyListener to it; onReady and onStop do nothing, and a
 * null listener makes notifyListener throw.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

public final class AdNotifier {
    private AdCallback2 listener;

    public AdNotifier(AdCallback2 listener) {
        this.listener = listener;
    }

    public final void onReady() {
    }

    public final void notifyListener() {
        listener.onAdEvent();
    }

    public final void onStop() {
    }
}
