/*
 * Click handler for the views of a Facebook native ad in the clear-ad dialog. It turns the clicked
 * view's id into a short label and logs that label together with the "fb" channel. It then logs
 * which popup the click came from, judged by the activity's adOnly, chargingAd and adPlace fields.
 * Each branch also reports the click to MobiOfferService under a matching place name.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.text.TextUtils;
import android.view.View;

import com.charging.model.MobiOfferService;
import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.ad.BaseAd;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.lib.ch.ChargingVersionService;

final class FacebookAdClickListener implements View.OnClickListener {
    final BaseAd adData;
    final ClearAdDialogActivity activity;

    FacebookAdClickListener(ClearAdDialogActivity adDialogActivity, BaseAd base) {
        this.activity = adDialogActivity;
        this.adData = base;
    }

    @Override
    public final void onClick(View card) {
        // Any view whose id matches none of the cases below is logged as "unknown".
        String viewType = "unknown";
        switch (card.getId()) {
            case R.id.cover_image:
                viewType = "bigpic";
                break;
            // The large and the small call-to-action ids share the label "cta".
            case R.id.fb_ad_action_call:
            case R.id.fb_ad_action_call_small:
                viewType = "cta";
                break;
            case R.id.fb_ad_summary_textview:
                viewType = "desc";
                break;
            case R.id.fb_ad_summary_textview_1:
                viewType = "desc1";
                break;
            case R.id.fb_ad_summary_textview_2:
                viewType = "desc2";
                break;
            case R.id.fb_ad_title:
                viewType = "title";
                break;
            case R.id.fb_detail_icon:
                viewType = "logo";
                break;
        }
        Analytics.logEvent(this.activity.getApplicationContext(), "new_pop_fb_click_view_para", viewType);
        Analytics.logEvent(this.activity.getApplicationContext(), "new_pop_ad_click_channel_para", "fb");
        // The branches are tried in order, so adOnly takes precedence over chargingAd. Each click
        // is counted under exactly one of pro_popup, charging_popup or boost.
        if (this.activity.adOnly) {
            // Only this branch stores the click through ChargingVersionService, and it logs
            // adPlace only when adPlace is non-empty.
            ChargingVersionService.savePopupAdClick(this.activity.getApplicationContext());
            if (!TextUtils.isEmpty(this.activity.adPlace)) {
                Analytics.logEvent(this.activity.getApplicationContext(), "new_pop_fb_click_place_para", this.activity.adPlace);
            }
            MobiOfferService.logOfferEvent(this.activity.getApplicationContext(), "", "pro_popup", "", "fb", "fb_sdk_click");
        } else if (this.activity.chargingAd) {
            Analytics.logEvent(this.activity.getApplicationContext(), "new_pop_fb_click_place_para", "enter_launcher");
            MobiOfferService.logOfferEvent(this.activity.getApplicationContext(), "", "charging_popup", "", "fb", "fb_sdk_click");
        } else {
            Analytics.logEvent(this.activity.getApplicationContext(), "new_pop_fb_click_place_para", "boost");
            MobiOfferService.logOfferEvent(this.activity.getApplicationContext(), "", "boost", "", "fb", "fb_sdk_click");
        }
        LauncherApplication.getAppContext();
        BaseAd ad = this.adData;
        if ("boost".equals(this.activity.adPlace) || "sidebar".equals(this.activity.adPlace) || "unlock_screen".equals(this.activity.adPlace)) {
            LauncherApplication.getAppContext();
        }
    }
}
