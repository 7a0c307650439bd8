/*
 * Opens DockBgSettingActivity from the dock settings on click. Any exception from building or
 * starting the intent is printed rather than thrown.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.DockBgSettingActivity;

final class OpenDockBackgroundClickListener implements Preference.OnPreferenceClickListener {

    final DockPreFragment fragment;

    OpenDockBackgroundClickListener(DockPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        try {
            Intent intent = new Intent(fragment.getActivity(), DockBgSettingActivity.class);
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // False is returned on both the success and the failure path.
        return false;
    }
}
