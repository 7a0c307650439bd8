/*
 * Click handler for the dialog's own native offers, where each clicked view carries a MobiOffer as
 * its tag. It logs the click with the offer's tracking id and logs the "our" channel. It then
 * picks a URL builder by offer type, with separate handling for type 6, type 8 and every other
 * type. Finally it fills an AdData record describing the click.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.view.View;

import com.charging.model.MobiOfferService;
import com.charging.model.MobiOffer;
import com.charging.util.ChargingLog;
import com.charging.util.UrlOpener;
import com.norvemex.s10plus.launcher.s10lite.ad.AdData;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;

final class NativeAdClickListener implements View.OnClickListener {
    final ClearAdDialogActivity activity;

    NativeAdClickListener(ClearAdDialogActivity adDialogActivity) {
        this.activity = adDialogActivity;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view's tag must be a MobiOffer.
        MobiOffer offer = (MobiOffer) v.getTag();
        // A view tagged with any other type fails the cast above, and a null tag fails when
        // offer.trackingId is read here.
        ChargingLog.log(this.activity, "kkad_user_click", offer.trackingId);
        Analytics.logEvent(this.activity.getApplicationContext(), "new_pop_ad_click_channel_para", "our");
        String suffix = "pids9b";
        String url;
        // Type 6 passes its own suffix "ypids9b" to buildDirectUrl rather than the suffix value
        // used for type 8.
        if (offer.offerType == 6) {
            url = MobiOfferService.buildDirectUrl(this.activity, offer.clickUrl, "ypids9b");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(offer.offerId);
            MobiOfferService.markOfferClicked(this.activity);
            UrlOpener.open(this.activity, url);
        } else if (offer.offerType == 8) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(offer.trackingId);
            stringBuilder2.append(suffix);
            // Type 8 builds its URL with the application context, unlike types 6 and others, which
            // pass the activity.
            url = MobiOfferService.buildRedirectUrl(this.activity.getApplicationContext(), offer.clickUrl, suffix);
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append(offer.offerId);
            MobiOfferService.markOfferClicked(this.activity);
            UrlOpener.open(this.activity, url);
        } else {
            String directSuffix = "mpids9b";
            url = MobiOfferService.buildLocalUrl(this.activity, offer.clickUrl, directSuffix);
            // Direct offers are opened by MobiOfferService and reported as manual_direct_url.
            // Types 6 and 8 mark the offer clicked and open through UrlOpener instead.
            MobiOfferService.handleLocalUrl(this.activity.getApplicationContext(), url);
            StringBuilder stringBuilder4 = new StringBuilder();
            stringBuilder4.append(offer.offerId);
            // This branch always reports the place as "boost", whatever the activity's adPlace
            // holds.
            MobiOfferService.logOfferEvent(this.activity, stringBuilder4.toString(), "boost", offer.packageName, offer.channel, "manual_direct_url");
        }
        this.activity.getApplicationContext();
        // The record marks the click as native, from the "our" source, at the activity's adPlace.
        AdData event = new AdData();
        event.adId = "our";
        event.source = "native";
        event.place = this.activity.adPlace;
        event.adType = "super_s9";
        event.status = "click";
        this.activity.getApplicationContext();
    }
}
