/*
 * Ad callback for the clear-ad dialog: each onAdEvent call logs the analytics pair
 * "fbad_booster_action_para" / "click" against the activity's application context.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import com.norvemex.s10plus.launcher.s10lite.ad.AdCallback2;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;

final class AdClickEventListener implements AdCallback2 {
    final ClearAdDialogActivity activity;

    AdClickEventListener(ClearAdDialogActivity adDialogActivity) {
        this.activity = adDialogActivity;
    }

    @Override
    public final void onAdEvent() {
        Analytics.logEvent(this.activity.getApplicationContext(), "fbad_booster_action_para", "click");
    }
}
