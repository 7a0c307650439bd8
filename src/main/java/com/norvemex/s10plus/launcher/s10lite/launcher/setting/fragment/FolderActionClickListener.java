package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * Reports the click, then hands the fragment and its activity to showGridSizeDialog. Returning false
 * means the click is not reported as handled.
 */
class FolderActionClickListener implements Preference.OnPreferenceClickListener {

    FolderPreFragment fragment;

    FolderActionClickListener(FolderPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        FolderPreFragment.showGridSizeDialog(this.fragment, this.fragment.getActivity());
        return false;
    }
}
