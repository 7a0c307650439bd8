/*
 * Logs an analytics event named click_enable_a-z each time the drawer's A–Z preference changes,
 * using the fragment's activity as context, and returns true so the new value is always accepted
 * and stored.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;

class DrawerAzChangeListener implements Preference.OnPreferenceChangeListener {

    DrawerPreFragment fragment;

    DrawerAzChangeListener(DrawerPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Activity activ = this.fragment.getActivity();
        Analytics.logEvent(activ, "click_enable_a-z");
        return true;
    }
}
