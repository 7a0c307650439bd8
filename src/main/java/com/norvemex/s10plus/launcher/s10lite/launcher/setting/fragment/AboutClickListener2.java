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
        SettingsActivity.recordClick(preference);
        // Reports the click, then opens the terms of service for the terms row and the privacy
        // policy for the privacy row. Returning false means the click is not reported as handled.
        if ("pref_terms_of_service".equals(preference.getKey())) {
            AboutPreFragment.openTermsOfService(this.fragment.getActivity());
        } else {
            AboutPreFragment.openPrivacyPolicy(this.fragment.getActivity());
        }
        return false;
    }
}
