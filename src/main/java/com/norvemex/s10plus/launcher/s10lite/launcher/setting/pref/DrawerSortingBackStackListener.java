/*
 * Keeps the drawer sorting screen's toolbar title in line with its settings fragment. On each back
 * stack change it looks up the fragment tagged "SETTINGS_FRAGMENT" in the activity's fragment
 * manager and shows that fragment's title.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref;

import android.app.FragmentManager;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment.LauncherPreFragment;

final class DrawerSortingBackStackListener implements FragmentManager.OnBackStackChangedListener {
    final DrawerSortingPrefActivity activity;

    DrawerSortingBackStackListener(DrawerSortingPrefActivity activity) {
        this.activity = activity;
    }

    public final void onBackStackChanged() {
        LauncherPreFragment fragment = (LauncherPreFragment) this.activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        this.activity.setToolbarTitle(fragment.getFragmentTitle());
    }
}
