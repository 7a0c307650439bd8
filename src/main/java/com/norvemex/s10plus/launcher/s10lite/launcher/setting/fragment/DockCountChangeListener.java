/*
 * Records a change to the dock count preference. For counts of seven or more, it also resets the
 * dock search index to "0".
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class DockCountChangeListener implements Preference.OnPreferenceChangeListener {

    final DockPreFragment fragment;

    DockCountChangeListener(DockPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsActivity.recordChange(preference, newValue);
        // newValue arrives as a String. "7" or "8" resets the index, "5" leaves it untouched, and
        // a non-numeric string throws.
        if (Integer.parseInt((String) newValue) >= 7) {
            LauncherSettings.setDockSearchIndex(fragment.activity, "0");
        }

        // True accepts the new count so it is saved.
        return true;
    }
}
