/*
 * Opens the drawer landscape grid size dialog on click through
 * DrawerPreFragment.showLandscapeGridSizeDialog, then returns false so the click stays unconsumed.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class DrawerReloadClickListener implements Preference.OnPreferenceClickListener {

    final DrawerPreFragment fragment;

    DrawerReloadClickListener(DrawerPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DrawerPreFragment.showLandscapeGridSizeDialog(fragment, fragment.getActivity());
        return false;
    }
}
