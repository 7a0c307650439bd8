package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * The user guide row: opens the help page, which is the guide.
 */
final class AboutExitClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    AboutExitClickListener(AboutPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        AboutPreFragment.openHelpPage(fragment.getActivity());
        return false;
    }
}
