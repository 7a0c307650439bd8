/*
 * Flips the activity's keep-apps checkbox on click, and does nothing if the checkbox is null.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class ToggleCheckClickListener implements View.OnClickListener {

    ToggleCheckClickListener(AppsDrawerGroupSelectAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.keepAppsCheckBox != null) {
            activity.keepAppsCheckBox.setChecked(!activity.keepAppsCheckBox.isChecked());
        }
    }

    final AppsDrawerGroupSelectAppsActivity activity;
}
