/*
 * Shows the hide_apps_notice text as a long toast on every click, in the context of the
 * hidden-apps screen; it keeps no state of its own.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;

/**
 * The notice button of the hidden-apps screen: tells how apps are hidden and shown again.
 */
final class HideAppsNotifyClickListener implements View.OnClickListener {
    final HideAppsShowActivity activity;

    HideAppsNotifyClickListener(HideAppsShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, R.string.hide_apps_notice, Toast.LENGTH_LONG).show();
    }
}
