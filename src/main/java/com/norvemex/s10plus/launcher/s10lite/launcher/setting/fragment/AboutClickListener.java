/*
 * Handles a click on an about preference: it records the click through SettingsActivity, then has
 * AboutPreFragment open its help page for the fragment's current activity.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class AboutClickListener implements Preference.OnPreferenceClickListener {

    final AboutPreFragment fragment;

    AboutClickListener(AboutPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        AboutPreFragment.openHelpPage(fragment.getActivity());
        // Returning false leaves the click unconsumed for default handling.
        return false;
    }
}
