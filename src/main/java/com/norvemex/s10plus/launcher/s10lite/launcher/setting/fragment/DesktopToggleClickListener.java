package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class DesktopToggleClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    public final boolean onPreferenceClick(Preference preference)
    {
        boolean flag = false;
        SettingsActivity.handlePreferenceClick(preference);
        // Only when allow swipe left is checked does this uncheck infinite scrolling and ask
        // confirmEnable. Otherwise the click returns false.
        if(fragment.allowSwipeLeftPref.isChecked())
        {
            // the two options exclude each other
            if(fragment.infiniteScrollingPref != null)
            {
                fragment.infiniteScrollingPref.setChecked(false);
                fragment.infiniteScrollingPref.shouldCommit();
            }
            // The click counts as handled only when confirmEnable returns true.
            flag = DesktopPreFragment.confirmEnable(fragment.getActivity(), fragment.allowSwipeLeftPref);
        }
        return flag;
    }

    final DesktopPreFragment fragment;

    DesktopToggleClickListener(DesktopPreFragment desktoppreferencefragment)
    {
        super();
        fragment = desktoppreferencefragment;
    }
}
