/*
 * Reacts to AdMob interstitial events for one AdMobAd by updating its status string. Closing
 * starts a fresh load. A failed load is marked fail and, for timed ads, logged to analytics. A
 * successful load records success and shows the ad if a show was requested.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class AdMobListener extends AdListener {
    final AdMobAd ad;

    AdMobListener(AdMobAd ad) {
        this.ad = ad;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();

        // Reloads right after the ad closes so a new interstitial can be ready next time; skipped
        // while no interstitial object exists.
        if (ad.mAd != null) {
            ad.mAd.loadAd(new AdRequest.Builder().build());
            this.ad.status = "loading";
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.ad.status = "fail";

        new StringBuilder("onAdFailedToLoad ").append(ad.toString());

        // loadTime starts at -1, so only ads whose load was timed are reported.
        if (ad.loadTime > 0) {
            Analytics.logEvent(LauncherApplication.getAppContext(), "newad_fb_settingpid_direct_req_popup_sec_para", "AdMob " + errorCode);
        }
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
        LauncherApplication.getAppContext();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        ad.onAdLoadSuccess();

        if (ad.showWhenLoaded) {
            if (ad.mAd != null) {
                ad.mAd.show();
            }
        }
        // Cleared after every load, so one request shows at most one ad.
        ad.showWhenLoaded = false;
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }
}
