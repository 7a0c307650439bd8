/*
 * Runs the action for the activity's startType: 201 returns the selected apps, 202 saves the
 * widget apps, and any other value does nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class SelectActivityClickListener implements View.OnClickListener {

    SelectActivityClickListener(AppsSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (activity.startType) {
            case 201:
                activity.returnSelectedApps();
                break;
            case 202:
                activity.saveWidgetApps();
                break;
            default:
                break;
        }
    }

    final AppsSelectActivity activity;
}
