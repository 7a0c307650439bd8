/*
 * Reloads the settings screen's app list when a setting-change broadcast arrives for the widget
 * being edited. Only the apps are refreshed; the count, size and name flag stay as the user set
 * them on screen.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleStore;

final class SettingChangeReceiver extends BroadcastReceiver {
    final FreeStyleSettingActivity activity;

    SettingChangeReceiver(FreeStyleSettingActivity freeStyleSettingActivity) {
        activity = freeStyleSettingActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing id extra gives -1. That never matches here, because onCreate registers this
        // receiver only for ids of 0 or more.
        if (intent != null && TextUtils.equals(intent.getAction(), "com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_SETTING_CHANGE") && intent.getIntExtra("intent_widget_id", -1) == activity.appWidgetId) {
            // Loads with true, while onCreate and saveSettings pass false.
            activity.appInfos = FreeStyleStore.loadApps(activity, activity.appWidgetId, true);
            activity.widgetStyle.setApps(activity.appInfos);
            activity.shapeView.refresh();
            activity.shapeView.invalidate();
        }
    }
}
