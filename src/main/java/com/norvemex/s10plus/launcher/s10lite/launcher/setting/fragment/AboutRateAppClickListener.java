/*
 * Sends the user to this app's store listing when its preference is clicked, naming the app by the
 * package name of the fragment's context.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

final class AboutRateAppClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    final AboutPreFragment fragment;

    AboutRateAppClickListener(AboutPreFragment aboutpreferencefragment)
    {
        super();
        fragment = aboutpreferencefragment;
    }

    public final boolean onPreferenceClick(Preference preference)
    {
        String packageName = fragment.activity.getPackageName();
        PackageUtils.openMarketPage(fragment.getActivity(), packageName);
        // Returning true marks the click as handled, so the framework runs no more handling.
        // Unlike its siblings, this listener records no click.
        return true;
    }
}
