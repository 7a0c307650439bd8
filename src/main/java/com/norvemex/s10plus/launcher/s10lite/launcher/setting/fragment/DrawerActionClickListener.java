package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

class DrawerActionClickListener implements Preference.OnPreferenceClickListener {

    DrawerPreFragment fragment;

    DrawerActionClickListener(DrawerPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Hands the fragment and its activity to showPortraitGridSizeDialog. Returning false means the click is
        // not reported as handled.
        DrawerPreFragment.showPortraitGridSizeDialog(this.fragment, this.fragment.getActivity());
        return false;
    }
}
