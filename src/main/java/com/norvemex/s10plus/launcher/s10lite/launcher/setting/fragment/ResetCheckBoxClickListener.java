/*
 * Records a click and, when the check box passed in at construction is checked, turns the Google
 * Now setting off through LauncherSettings.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.CheckBoxPreference;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class ResetCheckBoxClickListener implements Preference.OnPreferenceClickListener {

    final CheckBoxPreference checkBoxPreference;

    final DesktopPreFragment fragment;

    ResetCheckBoxClickListener(DesktopPreFragment fragment, CheckBoxPreference checkBoxPreference) {
        this.fragment = fragment;
        this.checkBoxPreference = checkBoxPreference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        // Only a checked box writes anything; an unchecked box leaves the Google Now setting as it
        // was, so this path never turns it on. The box read is the stored checkBoxPreference, not
        // the clicked preference.
        if (checkBoxPreference.isChecked()) {
            LauncherSettings.setGoogleNowEnabled(fragment.getActivity(), false);
        }
        return false;
    }
}
