/*
 * Records the click, then opens the desktop settings fragment's icon scale dialog, passing it the
 * fragment's iconScalePref preference.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class DesktopIconsClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.recordClick(preference);
        DesktopPreFragment.showIconScaleDialog(fragment, fragment.getActivity(), fragment.iconScalePref);
        // Returning false leaves the rest of the click to the framework's default handling.
        return false;
    }

    final DesktopPreFragment fragment;

    DesktopIconsClickListener(DesktopPreFragment desktoppreferencefragment)
    {
        super();
        fragment = desktoppreferencefragment;
    }
}
