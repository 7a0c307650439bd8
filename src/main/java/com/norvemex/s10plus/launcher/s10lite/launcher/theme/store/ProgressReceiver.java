/*
 * Shows or hides a loading overlay on the theme store activity when the loading-progress broadcast
 * arrives. A show request inflates the loading layout, adds it to the activity's root view and
 * keeps it in loadingView, which also marks that an overlay is present. Every other intent with
 * that action, including a show request while an overlay already exists, goes to
 * hideLoadingProgress.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import com.norvemex.s10plus.launcher.R;

final class ProgressReceiver extends BroadcastReceiver {
    final ThemeStoreTabHostActivity activity;

    ProgressReceiver(ThemeStoreTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        if ("com.norvemex.s10plus.launcherupdate_loading_progress_action".equals(intent.getAction())) {
            if (intent.getBooleanExtra("extra_show_progress", false) && activity.loadingView == null) {
                activity.loadingView = LayoutInflater.from(activity).inflate(R.layout.loading_progress, activity.rootView, false);
                activity.loadingContainer = activity.loadingView.findViewById(R.id.loading_container);
                activity.rootView.addView(activity.loadingView);
                return;
            }
            activity.hideLoadingProgress();
        }
    }
}
