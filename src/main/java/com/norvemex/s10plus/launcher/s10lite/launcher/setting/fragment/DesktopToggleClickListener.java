package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class DesktopToggleClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    public final boolean onPreferenceClick(Preference preference)
    {
        boolean flag = false;
        SettingsActivity.recordClick(preference);
        // Only when allow swipe left is checked does this uncheck infinite scrolling and ask
        // checkGoogleNow. Otherwise the click returns false.
        if(fragment.swipeLeftPref.isChecked())
        {
            // the two options exclude each other
            if(fragment.infiniteScrollingPref != null)
            {
                fragment.infiniteScrollingPref.setChecked(false);
            }
            // The click counts as handled only when checkGoogleNow returns true.
            flag = DesktopPreFragment.checkGoogleNow(fragment.getActivity(), fragment.swipeLeftPref);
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
