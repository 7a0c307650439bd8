/*
 * Handles a change of the drawer layout list preference, whose values are numeric strings.
 * Choosing 3 starts DraggableGridViewPagerTestActivity for a result that returns to the fragment
 * with request code 301; other values are accepted at once. An accepted value is stored in the
 * fragment's enabledState, and the quick A–Z bar checkbox is enabled only while that state is 0.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

class DrawerLayoutChangeListener implements Preference.OnPreferenceChangeListener {

    DrawerSortPreference fragment;

    DrawerLayoutChangeListener(DrawerSortPreference fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean enabled = false;
        SettingsActivity.recordChange(preference, newValue);
        // The entry values must be numeric strings; parseInt throws NumberFormatException
        // otherwise.
        int pos = Integer.parseInt((String) newValue);
        if (pos == 3) {
            Intent intent = new Intent(this.fragment.activity, DraggableGridViewPagerTestActivity.class);
            this.fragment.startActivityForResult(intent, 301);
            // Keep the old value until the custom order screen returns
            if (this.fragment.enabledState != 3) {
                return false;
            }
        }
        this.fragment.enabledState = pos;
        CheckBoxPreference quickAzBarPref = this.fragment.quickAzBarPref;
        // E.g. value "0" enables the checkbox, while "1" or "2" disable it.
        if (this.fragment.enabledState == 0) {
            enabled = true;
        }
        quickAzBarPref.setEnabled(enabled);
        return true;
    }
}
