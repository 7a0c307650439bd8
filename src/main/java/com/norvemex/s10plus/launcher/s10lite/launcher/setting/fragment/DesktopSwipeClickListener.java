/*
 * Records the click, then opens the desktop settings fragment's text size dialog when its
 * preference is clicked.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class DesktopSwipeClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{
    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.recordClick(preference);
        DesktopPreFragment.showTextSizeDialog(fragment, fragment.getActivity());
        // False leaves the rest of the click to the framework's default handling.
        return false;
    }

    final DesktopPreFragment fragment;

    DesktopSwipeClickListener(DesktopPreFragment desktoppreferencefragment)
    {
        super();
        fragment = desktoppreferencefragment;
    }
}
