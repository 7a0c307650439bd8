/*
 * Click listener for a row of AboutPreFragment: it logs the click through
 * SettingsActivity.recordClick, then calls AboutPreFragment.rateApp with the fragment's activity.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * The rate row: opens the app's market page and remembers that the user rated it.
 */
final class AboutShowClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    AboutShowClickListener(AboutPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        AboutPreFragment.rateApp(fragment.getActivity());
        // Returning false reports the click as not handled, so the preference's own click handling
        // still runs.
        return false;
    }
}
