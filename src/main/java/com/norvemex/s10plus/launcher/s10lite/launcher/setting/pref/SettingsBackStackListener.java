/*
 * Retitles the main settings toolbar on each back stack change. It uses whichever fragment is
 * registered under the activity's current fragmentTag, and leaves the title unchanged when no
 * fragment has that tag.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref;

import android.app.FragmentManager;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment.LauncherPreFragment;

final class SettingsBackStackListener implements FragmentManager.OnBackStackChangedListener {
    final SettingsActivity activity;

    SettingsBackStackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    public final void onBackStackChanged() {
        LauncherPreFragment fragment = (LauncherPreFragment) this.activity.getFragmentManager().findFragmentByTag(this.activity.fragmentTag);
        if (fragment != null) {
            this.activity.setToolbarTitle(fragment.getFragmentTitle());
        }
    }
}
