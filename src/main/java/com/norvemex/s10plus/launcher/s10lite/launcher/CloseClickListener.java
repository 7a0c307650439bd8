/*
 * Closes the group app-selection activity when its view is clicked, without saving.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    CloseClickListener(AppsDrawerGroupSelectAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    final AppsDrawerGroupSelectAppsActivity activity;
}
