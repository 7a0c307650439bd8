/*
 * Opens the app's about page when its preference is clicked, after recording the click, using the
 * owning about fragment's activity as the context.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

final class AboutPageClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    final AboutPreFragment fragment;

    AboutPageClickListener(AboutPreFragment aboutpreferencefragment)
    {
        super();
        fragment = aboutpreferencefragment;
    }

    public final boolean onPreferenceClick(Preference preference)
    {
        SettingsActivity.recordClick(preference);
        PackageUtils.openAboutPage(fragment.getActivity());
        // False lets the framework continue with its default click handling for this preference.
        return false;
    }
}
