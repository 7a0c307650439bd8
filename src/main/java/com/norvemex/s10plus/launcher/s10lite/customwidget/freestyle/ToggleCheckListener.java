/*
 * Copies the app-name toggle into the settings screen's showAppName field, which saveSettings
 * later stores, and into the style view's locked state, then redraws the preview.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle;

import android.widget.CompoundButton;

final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FreeStyleSettingActivity activity;

    ToggleCheckListener(FreeStyleSettingActivity freeStyleSettingActivity) {
        activity = freeStyleSettingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.showAppName = isChecked;
        activity.widgetStyle.setLocked(activity.showAppName);
        activity.shapeView.refresh();
        activity.shapeView.invalidate();
    }
}
