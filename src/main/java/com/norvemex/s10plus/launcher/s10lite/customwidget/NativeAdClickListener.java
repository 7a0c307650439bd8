package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.view.View;

import com.charging.model.MobiOfferService;
import com.charging.model.OfferInfo;
import com.charging.util.ChargingLog;
import com.charging.util.LinkOpener;
import com.norvemex.s10plus.launcher.s10lite.ad.AdData;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;

final class NativeAdClickListener implements View.OnClickListener {
    final ClearAdDialogActivity activity;

    NativeAdClickListener(ClearAdDialogActivity adDialogActivity) {
        this.activity = adDialogActivity;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view's tag must be an OfferInfo.
        OfferInfo offer = (OfferInfo) v.getTag();
        ChargingLog.logEvent(this.activity, "kkad_user_click", offer.name);
        Analytics.logEvent(this.activity.getApplicationContext(), "new_pop_ad_click_channel_para", "our");
        String suffix = "pids9b";
        String url;
        // The offer type picks the URL builder and suffix: 6 uses tracking, 8 uses affiliate, and
        // any other type uses a direct URL.
        if (offer.type == 6) {
            url = MobiOfferService.getTrackingUrl(this.activity, offer.clickUrl, "ypids9b");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(offer.id);
            MobiOfferService.onOfferClicked(this.activity);
            LinkOpener.open(this.activity, url);
        } else if (offer.type == 8) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(offer.name);
            stringBuilder2.append(suffix);
            url = MobiOfferService.getAffiliateUrl(this.activity.getApplicationContext(), offer.clickUrl, suffix);
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append(offer.id);
            MobiOfferService.onOfferClicked(this.activity);
            LinkOpener.open(this.activity, url);
        } else {
            String directSuffix = "mpids9b";
            url = MobiOfferService.getDirectUrl(this.activity, offer.clickUrl, directSuffix);
            // Direct offers are opened by MobiOfferService and reported as manual_direct_url.
            // Types 6 and 8 mark the offer clicked and open through LinkOpener instead.
            MobiOfferService.openDirectUrl(this.activity.getApplicationContext(), url);
            StringBuilder stringBuilder4 = new StringBuilder();
            stringBuilder4.append(offer.id);
            MobiOfferService.reportEvent(this.activity, stringBuilder4.toString(), "boost", offer.packageName, offer.source, "manual_direct_url");
        }
        this.activity.getApplicationContext();
        AdData event = new AdData();
        event.channel = "our";
        event.type = "native";
        event.place = this.activity.adPlace;
        event.appName = "super_s9";
        event.action = "click";
        this.activity.getApplicationContext();
    }
}
