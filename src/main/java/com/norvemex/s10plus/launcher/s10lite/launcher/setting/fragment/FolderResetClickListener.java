/*
 * Click listener for a folder preference that leaves the dialog work to a static FolderPreFragment
 * helper and returns false, so Android treats the click as not consumed and still runs the
 * preference's default click behaviour.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

class FolderResetClickListener implements Preference.OnPreferenceClickListener {

    FolderPreFragment fragment;

    FolderResetClickListener(FolderPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        // Reports the click, then hands the fragment and its activity to showTextSizeDialog.
        FolderPreFragment.showTextSizeDialog(this.fragment, this.fragment.getActivity());
        return false;
    }
}
