package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

class FolderLayoutClickListener implements Preference.OnPreferenceClickListener {

    FolderPreFragment fragment;

    FolderLayoutClickListener(FolderPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        // Reports the click, then passes the fragment, its activity and iconScalePref to
        // showIconScaleDialog. Returning false means the click is not reported as handled.
        FolderPreFragment.showIconScaleDialog(this.fragment, this.fragment.getActivity(), this.fragment.iconScalePref);
        return false;
    }
}
