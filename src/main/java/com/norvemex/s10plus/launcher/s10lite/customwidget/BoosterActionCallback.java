/*
 * Implements the ad callback so that each ad event logs a "click" analytics event under the
 * booster-action key, using the stored context; the dialog reference is kept but not read here.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.Context;

import com.norvemex.s10plus.launcher.s10lite.ad.AdCallback2;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;

final class BoosterActionCallback implements AdCallback2 {
    final AdPopupDialog dialog;
    final Context context;

    BoosterActionCallback(AdPopupDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onAdEvent() {
        Analytics.logEvent(context, "fbad_booster_action_para", "click");
    }
}
