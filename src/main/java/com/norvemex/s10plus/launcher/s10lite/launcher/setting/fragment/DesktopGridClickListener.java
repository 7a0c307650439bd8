/*
 * Records the click, then opens the desktop settings fragment's grid size dialog when its
 * preference is clicked.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class DesktopGridClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.recordClick(preference);
        DesktopPreFragment.showGridSizeDialog(fragment, fragment.getActivity());
        // False leaves the framework's default click handling running after the dialog opens.
        return false;
    }

    final DesktopPreFragment fragment;

    DesktopGridClickListener(DesktopPreFragment desktoppreferencefragment)
    {
        super();
        fragment = desktoppreferencefragment;
    }
}
