/*
 * Handles a click on the fragment's hide-notification-bar preference. After the click is recorded,
 * a checked box opens a backup dialog and is then unchecked at once.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class DisableCheckBoxClickListener implements Preference.OnPreferenceClickListener {

    final DesktopPreFragment fragment;

    DisableCheckBoxClickListener(DesktopPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        if (fragment.hideNotificationBarPref.isChecked()) {
            DesktopPreFragment.showBackupDialog(fragment.getActivity(), fragment.hideNotificationBarPref);
            // This leaves the option off at this point. Whether it is later turned on depends on
            // showBackupDialog, which receives the preference.
            fragment.hideNotificationBarPref.setChecked(false);
        }
        return false;
    }
}
