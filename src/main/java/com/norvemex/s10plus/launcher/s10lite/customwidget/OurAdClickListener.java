/*
 * Handles a click on an in-house ad inside an AdPopupDialog. The clicked view's tag carries the
 * offer, and the offer type decides how its click URL is built and opened. Each click is first
 * logged with the offer's tracking id and the "our" channel.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.charging.model.MobiOffer;
import com.charging.model.MobiOfferService;
import com.charging.util.ChargingLog;
import com.charging.util.UrlOpener;
import com.norvemex.s10plus.launcher.s10lite.ad.AdData;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;

final class OurAdClickListener implements View.OnClickListener {
    final AdPopupDialog dialog;
    final Context context;

    OurAdClickListener(AdPopupDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // this ad is ours.
        MobiOffer data = (MobiOffer) v.getTag();
        // The view's tag must be a non-null MobiOffer; otherwise this throws before anything is
        // logged.
        ChargingLog.log(context, "kkad_user_click", data.trackingId);
        Analytics.logEvent(context, "new_pop_ad_click_channel_para", "our");
        // Type 6 builds a direct URL and type 8 a redirect URL, each with its own suffix; both
        // then mark the offer clicked and open the URL through the activity. Both paths require
        // the stored context to be an Activity.
        if(data.offerType==6){
            String url = MobiOfferService.buildDirectUrl(context, data.clickUrl, "ypids9b");
            Activity activity = (Activity) context;
            new StringBuilder().append(data.offerId);
            MobiOfferService.markOfferClicked(context);
            UrlOpener.open(activity, url);
        }

        else if (data.offerType == 8) {
            new StringBuilder().append(data.trackingId).append("pids9b");
            String url = MobiOfferService.buildRedirectUrl(
                    context, data.clickUrl, "pids9b");
            Activity activity = (Activity) context;
            new StringBuilder().append(data.offerId);
            MobiOfferService.markOfferClicked(context);
            UrlOpener.open(activity, url);
        } else {
            // Any other offer type resolves the URL locally and records it as a
            // "manual_direct_url" offer event under the fixed place "boost".
            String url = MobiOfferService.buildLocalUrl(
                    context, data.clickUrl, "mpids9b");
            MobiOfferService.handleLocalUrl(context, url);
            MobiOfferService.logOfferEvent(context, data.offerId
                            + "", "boost", data.packageName, data.channel,
                    "manual_direct_url");
        }
        AdData ad = new AdData();
        ad.adId = "our";
        ad.source = "native";
        ad.place = dialog.source;
        ad.adType = "super_s9";
        ad.status = "click";
        Context ctx = context;
    }
}
