/*
 * Holds one ad config entry as read by AdManager2 and turns it into an ad object.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.text.TextUtils;

public final class AdSpec {
    String adId;
    String source;
    String place;
    String adType;

    protected AdSpec() {
    }

    final BaseAd createAd() {
        // Any blank field, or an adId of "0", rejects the spec with null; source "admob" gives an
        // AdMobAd and every other source a FacebookAd.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(adId) || TextUtils.isEmpty(place) || TextUtils.isEmpty(adType) || TextUtils.equals(adId, "0")) {
            return null;
        }
        BaseAd baseAd;
        if (TextUtils.equals(source, "admob")) {
            baseAd = new AdMobAd();
        } else {
            baseAd = new FacebookAd();
        }
        baseAd.adId = this.adId;
        baseAd.source = this.source;
        baseAd.place = this.place;
        baseAd.adType = this.adType;
        return baseAd;
    }
}
