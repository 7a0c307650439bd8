/*
 * Default click listener that reports every click as handled, so the framework runs no further
 * handling, such as launching an intent.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class BaseFragmentClickListener
    implements android.preference.Preference.OnPreferenceClickListener
{

    public final boolean onPreferenceClick(Preference preference)
    {
        return true;
    }

    BaseFragmentClickListener(BasePreferenceFragment basepreferencefragment)
    {
        super();
    }
}
