/*
 * Records a click on a dock preference, then opens the dock icon size dialog through
 * DockPreFragment.showIconSizeDialog with the fragment and its activity.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class DockResetClickListener implements Preference.OnPreferenceClickListener {

    final DockPreFragment fragment;

    DockResetClickListener(DockPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        DockPreFragment.showIconSizeDialog(fragment, fragment.getActivity());
        // False leaves the click unconsumed for default handling.
        return false;
    }
}
