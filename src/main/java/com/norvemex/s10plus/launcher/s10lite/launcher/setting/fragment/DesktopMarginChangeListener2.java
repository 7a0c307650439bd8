/*
 * Shows the chosen desktop margin as a list preference's summary, using the new value as an index
 * into the margin entries array.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.ListPreference;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class DesktopMarginChangeListener2
    implements android.preference.Preference.OnPreferenceChangeListener
{

    public final boolean onPreferenceChange(Preference preference, Object obj)
    {
        SettingsActivity.recordChange(preference, obj);
        String entries[] = fragment.getResources().getStringArray(R.array.pref_desktop_margin_entries);
        // The value must be a decimal index string: "2" selects entries[2]. Non-numeric text
        // throws NumberFormatException, and an index past the end throws
        // ArrayIndexOutOfBoundsException.
        int i = Integer.parseInt((String)obj);
        String entry = entries[i];
        // The summary is set on the list preference given at construction, not on the argument.
        this.preference.setSummary(entry);
        return true;
    }

    final DesktopPreFragment fragment;
    final ListPreference preference;
    DesktopMarginChangeListener2(DesktopPreFragment desktoppreferencefragment, ListPreference listpreference)
    {
        super();
        fragment = desktoppreferencefragment;
        preference = listpreference;
    }
}
