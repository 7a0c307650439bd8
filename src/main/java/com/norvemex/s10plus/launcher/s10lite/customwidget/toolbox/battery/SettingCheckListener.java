/*
 * Click listener for a setting's checkbox that copies the box's new checked state into the
 * SettingItem, keeping the model in step with what the user sees.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.view.View;
import android.widget.CheckBox;

final class SettingCheckListener implements android.view.View.OnClickListener {
    final BatterySettingsPanel panel;
    final SettingItem setting;
    SettingCheckListener(BatterySettingsPanel panel, SettingItem setting) {
        this.panel = panel;
        this.setting = setting;
    }
    @Override
    public final void onClick(View view) {
        // The clicked view must be a CheckBox; any other view type throws ClassCastException here.
        CheckBox checkBox = (CheckBox) view;
        setting.checked = checkBox.isChecked();
    }
}
