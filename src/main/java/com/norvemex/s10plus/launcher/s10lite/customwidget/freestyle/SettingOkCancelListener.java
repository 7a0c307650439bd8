/*
 * Handles both buttons of the settings screen: OK saves and reports the change, and every click,
 * OK or cancel, closes the screen.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvemex.s10plus.launcher.R;

final class SettingOkCancelListener implements View.OnClickListener {

    final FreeStyleSettingActivity activity;

    SettingOkCancelListener(FreeStyleSettingActivity freeStyleSettingActivity) {
        activity = freeStyleSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()) {
            case R.id.ok:
                activity.saveSettings();
                // For a new widget, OK reports RESULT_OK to the select-style screen, which then
                // broadcasts the create action. For an existing widget it broadcasts a change with
                // the widget id, so the matching FreeStyleWidgetView rereads its stored values.
                if (activity.isNewWidget) {
                    activity.setResult(Activity.RESULT_OK);
                } else {
                    Intent intent = new Intent("com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CHANGE");
                    intent.putExtra("intent_widget_id", activity.appWidgetId);
                    activity.sendBroadcast(intent);
                }
                break;
        }
        // Cancel sets no result, so the caller gets the default RESULT_CANCELED and nothing is
        // saved.
        activity.finish();
    }
}
