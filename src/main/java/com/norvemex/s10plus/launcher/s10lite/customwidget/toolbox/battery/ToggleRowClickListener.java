/*
 * Click listener for a whole settings row that toggles the row's checkbox and stores the new state
 * in the SettingItem.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.view.View;
import android.widget.CheckBox;

final class ToggleRowClickListener implements android.view.View.OnClickListener {
    final CheckBox checkBox;
    final BatterySettingsPanel panel;
    final SettingItem setting;
    ToggleRowClickListener(BatterySettingsPanel panel, CheckBox checkBox, SettingItem setting) {
        this.panel = panel;
        this.checkBox = checkBox;
        this.setting = setting;
    }
    @Override
    public final void onClick(View view) {
        // Rows whose checkbox is invisible or gone are ignored, so tapping them leaves both the
        // box and the setting unchanged.
        if (checkBox.getVisibility() == View.VISIBLE) {
            checkBox.toggle();
            setting.checked = checkBox.isChecked();
        }
    }
}
