/*
 * On click, opens the drawer icon background transparency dialog through
 * DrawerPreFragment.showIconBgTransparencyDialog and returns false, leaving the click unconsumed.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class DrawerResetClickListener implements Preference.OnPreferenceClickListener {

    final DrawerPreFragment fragment;

    DrawerResetClickListener(DrawerPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DrawerPreFragment.showIconBgTransparencyDialog(fragment, fragment.getActivity());
        return false;
    }
}
