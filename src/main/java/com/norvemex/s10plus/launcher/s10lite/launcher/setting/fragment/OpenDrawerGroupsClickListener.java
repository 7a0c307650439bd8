/*
 * Starts AppsDrawerGroupsActivity through its static start method with the fragment's activity
 * when the preference is clicked, and returns false so the click stays unconsumed.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.AppsDrawerGroupsActivity;

final class OpenDrawerGroupsClickListener implements Preference.OnPreferenceClickListener {

    final DrawerPreFragment fragment;

    OpenDrawerGroupsClickListener(DrawerPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AppsDrawerGroupsActivity.start(fragment.getActivity());
        return false;
    }
}
