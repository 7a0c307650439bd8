/*
 * Turns a tap on a style view into a settings launch, passing the activity's widget id and the
 * tapped view's id, which startSettingsForStyle maps to a style.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle;

import android.view.View;

final class SelectStyleClickListener implements View.OnClickListener {
    final FreeStyleSelectStyleActivity activity;

    SelectStyleClickListener(FreeStyleSelectStyleActivity freeStyleSelectStyleActivity) {
        activity = freeStyleSelectStyleActivity;
    }

    @Override
    public final void onClick(View view) {
        FreeStyleSettingActivity.startSettingsForStyle(activity, activity.appWidgetId, view.getId());
    }
}
