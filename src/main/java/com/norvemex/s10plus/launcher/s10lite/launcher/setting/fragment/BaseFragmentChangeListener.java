/*
 * Default change listener that accepts every new value, so the framework goes on to persist it;
 * the fragment argument is not kept.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;

final class BaseFragmentChangeListener
    implements android.preference.Preference.OnPreferenceChangeListener
{

    public final boolean onPreferenceChange(Preference preference, Object obj)
    {
        return true;
    }

    BaseFragmentChangeListener(BasePreferenceFragment basepreferencefragment)
    {
        super();
    }
}
