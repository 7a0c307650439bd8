package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

class AboutClickListener2 implements Preference.OnPreferenceClickListener {

    AboutPreFragment fragment;

    AboutClickListener2(AboutPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.onPreferenceClicked(preference);
        // Reports the click, then opens the privacy policy from the fragment's activity. Returning
        // false means the click is not reported as handled.
        AboutPreFragment.openPrivacyPolicy(this.fragment.getActivity());
        return false;
    }
}
