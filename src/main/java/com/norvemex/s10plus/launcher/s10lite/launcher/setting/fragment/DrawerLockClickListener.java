/*
 * Routes a click on the hidden apps preference. When the hide-apps lock is on and a non-empty
 * pattern is stored, it starts UnlockPatternActivity with 1101 and two null arguments instead of
 * opening the hidden apps screen. Returning false leaves the click not consumed.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.locker.UnlockPatternActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

class DrawerLockClickListener implements Preference.OnPreferenceClickListener {

    DrawerPreFragment fragment;

    DrawerLockClickListener(DrawerPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The hidden apps screen opens directly when the hidden-apps lock is off or the stored
        // pattern is null or empty.
        if (LauncherSettings.isHideAppsLocked(this.fragment.getActivity())) {
            String patternStr = LauncherSettings.getUnlockPattern(this.fragment.getActivity());
            if (patternStr == null || patternStr.isEmpty()) {
                DrawerPreFragment.launchHideAppsScreen(this.fragment.getActivity());
            } else {
                UnlockPatternActivity.startForResult(this.fragment.getActivity(), 1101, null, null);
            }
        } else {
            DrawerPreFragment.launchHideAppsScreen(this.fragment.getActivity());
        }
        return false;
    }
}
