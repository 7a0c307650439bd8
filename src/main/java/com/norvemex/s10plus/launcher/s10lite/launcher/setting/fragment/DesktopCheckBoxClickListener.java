/*
 * Copies a desktop check box's state into LauncherSettings when it is clicked. The state is read
 * from the check box passed in at construction, not from the clicked preference.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.CheckBoxPreference;

final class DesktopCheckBoxClickListener implements Preference.OnPreferenceClickListener {

    final CheckBoxPreference checkBoxPreference;

    final DesktopPreFragment fragment;

    DesktopCheckBoxClickListener(DesktopPreFragment fragment, CheckBoxPreference checkBoxPreference) {
        this.fragment = fragment;
        this.checkBoxPreference = checkBoxPreference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Both branches pass the same value that isChecked returns. The stored flag therefore
        // always equals the box's state at the moment the click is handled.
        if (checkBoxPreference.isChecked()) {
            LauncherSettings.setCheckBoxEnabled(fragment.getActivity(), true);
        } else {
            LauncherSettings.setCheckBoxEnabled(fragment.getActivity(), false);
        }
        return false;
    }
}
