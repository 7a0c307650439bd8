/*
 * Records the preference click, then starts the app chooser through
 * GesturePreFragment.startAppChooser with the fragment's activity and this preference; the false
 * result marks the click as not consumed, matching GestureClickListener1 through 8.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

class GestureClickListener4 implements Preference.OnPreferenceClickListener {

    GesturePreFragment fragment;

    GestureClickListener4(GesturePreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        GesturePreFragment.startAppChooser(this.fragment.getActivity(), preference);
        return false;
    }
}
