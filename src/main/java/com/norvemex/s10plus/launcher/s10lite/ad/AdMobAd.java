/*
 * BaseAd variant that AdSpec creates for the "admob" source. It holds an interstitial and a
 * show-when-loaded flag that AdMobListener reads. Its own overrides do no loading and report not
 * ready, no interstitial and no ad object.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public final class AdMobAd extends BaseAd {
    InterstitialAd mAd;

    boolean showWhenLoaded = false;

    public AdMobAd() {
        new AdMobListener(this);
    }

    @Override
    public final void loadAd(Context context) {
    }

    @Override
    public final void updateAd(Context context) {
    }

    @Override
    public final boolean isInterstitial(Context context) {
        return false;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final Object getAd() {
        return null;
    }

    @Override
    public final void destroy() {
    }
}
