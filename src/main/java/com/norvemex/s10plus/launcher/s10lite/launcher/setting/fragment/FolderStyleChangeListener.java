/*
 * Enables the corner radius preference and the fragment's background color preference together
 * only when the new value equals "android_native_style", disables both for any other value, and
 * accepts the change. TextUtils.equals treats a null value as unequal, so null disables both.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.preference.Preference;
import android.text.TextUtils;

class FolderStyleChangeListener implements Preference.OnPreferenceChangeListener {

    Preference cornerRadiusPref;

    FolderPreFragment fragment;

    FolderStyleChangeListener(FolderPreFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.cornerRadiusPref = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if (TextUtils.equals((CharSequence) newValue, "android_native_style")) {
            this.cornerRadiusPref.setEnabled(true);
            this.fragment.backgroundColorPref.setEnabled(true);
        } else {
            this.cornerRadiusPref.setEnabled(false);
            this.fragment.backgroundColorPref.setEnabled(false);
        }
        return true;
    }
}
