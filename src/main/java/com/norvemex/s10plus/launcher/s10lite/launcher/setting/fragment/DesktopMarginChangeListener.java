/*
 * Refreshes the desktop margin summary when its value changes. The new value is a string index
 * into pref_desktop_margin_entries, and the entry at that index becomes the summary.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.ListPreference;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class DesktopMarginChangeListener implements Preference.OnPreferenceChangeListener {

    final ListPreference marginPreference;

    final DesktopPreFragment fragment;

    DesktopMarginChangeListener(DesktopPreFragment fragment, ListPreference marginPreference) {
        this.fragment = fragment;
        this.marginPreference = marginPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsActivity.recordChange(preference, newValue);
        String[] margins = fragment.getResources().getStringArray(R.array.pref_desktop_margin_entries);
        // newValue must be a numeric String within the array's range. "2" selects margins[2], a
        // non-numeric string throws NumberFormatException, and an index out of range throws
        // ArrayIndexOutOfBoundsException.
        marginPreference.setSummary(margins[Integer.parseInt((String) newValue)]);
        // Returning true lets the new value be saved.
        return true;
    }
}
