/*
 * When its preference is clicked, records the click and clears the swipe-left option if infinite
 * scrolling is checked.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class DesktopResetSwitchClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.recordClick(preference);
        // the two options exclude each other
        if(fragment.swipeLeftPref != null && fragment.infiniteScrollingPref.isChecked())
        {
            fragment.swipeLeftPref.setChecked(false);
        }
        // Returning false lets the framework finish its normal click handling.
        return false;
    }

    final DesktopPreFragment fragment;

    DesktopResetSwitchClickListener(DesktopPreFragment desktoppreferencefragment)
    {
        super();
        fragment = desktoppreferencefragment;
    }
}
