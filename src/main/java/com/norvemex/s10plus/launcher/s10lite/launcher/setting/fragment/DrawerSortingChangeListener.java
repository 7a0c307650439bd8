/*
 * Logs the analytics event click_drawer_setting_sorting_para with the chosen value as its
 * parameter whenever the sorting preference changes, and returns true so the change is accepted;
 * the value must be a String for the cast.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;

class DrawerSortingChangeListener implements Preference.OnPreferenceChangeListener {

    DrawerPreFragment fragment;

    DrawerSortingChangeListener(DrawerPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Activity activ = this.fragment.getActivity();
        Analytics.logEvent(activ, "click_drawer_setting_sorting_para", (String) newValue);
        return true;
    }
}
