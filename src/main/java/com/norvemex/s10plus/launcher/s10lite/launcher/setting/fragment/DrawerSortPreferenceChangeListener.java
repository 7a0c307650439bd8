/*
 * Records the change through SettingsActivity, then sets the preference's summary to the label
 * DrawerOrientationLabels gives for the new value, and returns true so the value is stored. The
 * new value must be a String, or the cast throws.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.DrawerOrientationLabels;

class DrawerSortPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    DrawerSortPreference fragment;

    DrawerSortPreferenceChangeListener(DrawerSortPreference fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsActivity.recordChange(preference, newValue);
        preference.setSummary(DrawerOrientationLabels.getOrientationLabel(this.fragment.getActivity(), (String) newValue));
        return true;
    }
}
