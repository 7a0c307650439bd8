/*
 * On a drawer style change, enables the transition effect preference only when the new value is
 * exactly "Horizontal" (case-sensitive), then shows the label DrawerOrientationLabels gives for
 * the value as the summary and accepts the change.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.DrawerOrientationLabels;

class DrawerStyleChangeListener implements Preference.OnPreferenceChangeListener {

    DrawerPreFragment fragment;

    DrawerStyleChangeListener(DrawerPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        this.fragment.transitionEffectPref.setEnabled(newValue.toString().equals("Horizontal"));
        preference.setSummary(DrawerOrientationLabels.getOrientationLabel(this.fragment.getActivity(), (String) newValue));
        return true;
    }
}
