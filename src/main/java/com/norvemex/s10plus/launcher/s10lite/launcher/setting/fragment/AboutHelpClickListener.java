package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * The about row: opens the help page.
 */
final class AboutHelpClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    AboutHelpClickListener(AboutPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        AboutPreFragment.openHelpPage(fragment.getActivity());
        return false;
    }
}
