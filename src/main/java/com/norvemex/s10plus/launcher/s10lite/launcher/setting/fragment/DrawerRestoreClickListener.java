/*
 * On click, opens the drawer text size dialog through DrawerPreFragment.showTextSizeDialog and
 * returns false, so the preference's own click handling still runs.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class DrawerRestoreClickListener implements Preference.OnPreferenceClickListener {

    final DrawerPreFragment fragment;

    DrawerRestoreClickListener(DrawerPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DrawerPreFragment.showTextSizeDialog(fragment, fragment.getActivity());
        return false;
    }
}
