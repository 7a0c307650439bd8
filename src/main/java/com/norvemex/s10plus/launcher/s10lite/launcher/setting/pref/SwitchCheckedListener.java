/*
 * Connects a CheckBoxPreference's switch to its stored state. A change started by a click was
 * already approved in onClick, so the clicking flag skips a second listener call, while a direct
 * toggle asks the change listener first. An approved change is stored, the firing switch becomes
 * the preference's switchWidget, and clicking is cleared on every call.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref;

import com.rey.material.widget.Switch;

final class SwitchCheckedListener implements Switch.OnCheckedChangeListener {
    final CheckBoxPreference preference;

    SwitchCheckedListener(CheckBoxPreference preference) {
        this.preference = preference;
    }

    public final void onCheckedChanged(Switch switchView, boolean isChecked) {
        boolean targetChecked = !this.preference.isChecked();
        boolean notify = this.preference.clicking || this.preference.callChangeListener(targetChecked);
        if (notify) {
            this.preference.setChecked(isChecked);
        }

        if (switchView != this.preference.switchWidget) {
            this.preference.switchWidget = switchView;
        }

        this.preference.clicking = false;
    }
}
