/*
 * On click, saves the group through the activity and then finishes it; saving comes first so the
 * activity is still alive while it runs.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class FinishAfterActionClickListener implements View.OnClickListener {

    FinishAfterActionClickListener(AppsDrawerGroupSelectAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.saveGroup();
        activity.finish();
    }

    final AppsDrawerGroupSelectAppsActivity activity;
}
