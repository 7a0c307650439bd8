/*
 * Callback with a single no-argument hook that AdNotifier fires on an ad event.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

public interface AdCallback2 {
    public void onAdEvent();
}
