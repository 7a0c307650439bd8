/*
 * Logs the analytics event click_enable_app_suggestion each time the preference changes, without
 * passing the new value, and returns true so the change is always accepted and stored.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;

class DrawerSuggestionChangeListener implements Preference.OnPreferenceChangeListener {

    DrawerPreFragment fragment;

    DrawerSuggestionChangeListener(DrawerPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Activity activ = this.fragment.getActivity();
        Analytics.logEvent(activ, "click_enable_app_suggestion");
        return true;
    }
}
