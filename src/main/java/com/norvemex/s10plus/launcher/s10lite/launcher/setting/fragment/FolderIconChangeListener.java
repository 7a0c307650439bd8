/*
 * Handles a change of the folder icon style list. Each change is recorded and the custom icon set
 * is cleared through the fragment; the value 5 also stores style "5" and opens a chooser for an
 * image, whose result returns to the fragment with request code 1. The change is always accepted.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

class FolderIconChangeListener implements Preference.OnPreferenceChangeListener {

    FolderPreFragment fragment;

    FolderIconChangeListener(FolderPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsActivity.recordChange(preference, newValue);
        // newValue must be a numeric string. clearCustomIconSet runs for every choice, before the check
        // for 5.
        int pos = Integer.parseInt((String) newValue);
        FolderPreFragment.clearCustomIconSet(this.fragment);
        if (pos == 5) {
            LauncherSettings.setFolderIconStyle(this.fragment.activity, "1");
            LauncherSettings.setFolderIconStyle(this.fragment.activity, "5");
            try {
                // Below API 19 the intent uses GET_CONTENT, from 19 on PICK, both limited to image
                // MIME types. Any exception while starting it is caught and ignored, and the
                // stored style stays "5" either way.
                Intent intent = new Intent().setType("image/*");
                if (Build.VERSION.SDK_INT < 19) {
                    intent.setAction("android.intent.action.GET_CONTENT");
                } else {
                    intent.setAction("android.intent.action.PICK");
                }
                this.fragment.startActivityForResult(Intent.createChooser(intent, this.fragment.getString(R.string.folder_custom_select_title)), 1);
            } catch (Exception e) {
            }
        }
        return true;
    }
}
