/*
 * Stand-in for the Google Mobile Ads interstitial (the ad SDK is not linked): no ad server is
 * reached, so a load never fills and there is never anything to show.
 */
package com.google.android.gms.ads;

public final class InterstitialAd {
    private InterstitialAd() {
    }

    /**
     * Does nothing here, unlike the Google Mobile Ads SDK, whose loadAd sends the request and
     * reports the outcome to the ad's listener.
     */
    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
