/*
 * Opens the drawer icon scale dialog on click by passing the fragment, its activity and the icon
 * scale preference to DrawerPreFragment.showIconScaleDialog, and leaves the click unconsumed.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class DrawerRefreshClickListener implements Preference.OnPreferenceClickListener {

    final DrawerPreFragment fragment;

    DrawerRefreshClickListener(DrawerPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DrawerPreFragment.showIconScaleDialog(fragment, fragment.getActivity(), fragment.iconScalePref);
        return false;
    }
}
