/*
 * Logs analytics for a click on a native "fb" ad inside an AdPopupDialog. onClick first maps the
 * clicked view to a label naming the part of the ad that was tapped. It then logs the channel and,
 * depending on the dialog's flags, a placement name plus an offer event. The dialog's
 * isSettingPopup, isUnlockPopup and source fields are read at click time, so they must be set
 * before the ad views can be clicked.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.charging.model.MobiOfferService;
import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.ad.BaseAd;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.lib.ch.ChargingVersionService;

final class FbAdClickListener implements View.OnClickListener {
    final AdPopupDialog dialog;
    final Context context;
    final BaseAd nativeAd;

    FbAdClickListener(AdPopupDialog dialog, Context context, BaseAd nativeAd) {
        this.dialog = dialog;
        this.context = context;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onClick(View v) {
        String clickEvent = "unknown";

        // Both call-to-action buttons share the label "cta"; any view id not listed keeps
        // "unknown".
        switch (v.getId()) {
            case R.id.fb_detail_icon:
                clickEvent = "logo";
                break;
            case R.id.fb_ad_title:
                clickEvent = "title";
                break;
            case R.id.fb_ad_summary_textview:
                clickEvent = "desc";
                break;
            case R.id.fb_ad_summary_textview_1:
                clickEvent = "desc1";
                break;
            case R.id.fb_ad_summary_textview_2:
                clickEvent = "desc2";
                break;
            case R.id.cover_image:
                clickEvent = "bigpic";
                break;
            case R.id.fb_ad_action_call:
            case R.id.fb_ad_action_call_small:
                clickEvent = "cta";
                break;
            default:
                break;
        }
        Analytics.logEvent(context, "new_pop_fb_click_view_para", clickEvent);
        {
            Analytics.logEvent(context, "new_pop_ad_click_channel_para", "fb");
            // isSettingPopup is checked first, so it wins when both flags are set. Only the
            // settings branch records the click through savePopupAdClick and logs the dialog's own
            // source, and it skips that event when the source is null or empty.
            if (dialog.isSettingPopup) {
                ChargingVersionService.savePopupAdClick(context);
                if (!TextUtils.isEmpty(dialog.source)) {
                    Analytics.logEvent(context, "new_pop_fb_click_place_para", dialog.source);
                }
                MobiOfferService.logOfferEvent(context, "", "pro_popup",
                        "", "fb",
                        "fb_sdk_click");
            } else if (dialog.isUnlockPopup) {
                // The unlock branch logs the fixed place "enter_launcher" rather than
                // dialog.source.
                Analytics.logEvent(context, "new_pop_fb_click_place_para", "enter_launcher");
                MobiOfferService.logOfferEvent(context, "",
                        "charging_popup", "", "fb",
                        "fb_sdk_click");
            } else {
                // A popup with neither flag counts as boost, in both the place event and the offer
                // event.
                Analytics.logEvent(context, "new_pop_fb_click_place_para", "boost");
                MobiOfferService
                        .logOfferEvent(context, "", "boost", "", "fb",
                                "fb_sdk_click");
            }
            LauncherApplication.getAppContext();
            BaseAd ad = nativeAd;
            if ("boost".equals(dialog.source)
                    || "sidebar".equals(dialog.source)
                    || "unlock_screen".equals(dialog.source)) {
                LauncherApplication.getAppContext();
            }
        }
    }
}
