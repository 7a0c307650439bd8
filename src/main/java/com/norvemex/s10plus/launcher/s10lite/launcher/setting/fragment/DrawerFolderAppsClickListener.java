/*
 * Starts ChoseAppsActivity when the drawer folder apps preference is clicked, passing the
 * fragment's activity, a new empty ComponentName list, the localized
 * select_drawer_folder_apps_title string and the number 34; returning false leaves the click not
 * consumed.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.content.ComponentName;
import android.preference.Preference;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.ChoseAppsActivity;

import java.util.ArrayList;

class DrawerFolderAppsClickListener implements Preference.OnPreferenceClickListener {

    DrawerPreFragment fragment;

    DrawerFolderAppsClickListener(DrawerPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ChoseAppsActivity.startForResult(this.fragment.getActivity(), new ArrayList<ComponentName>(), this.fragment.getString(R.string.select_drawer_folder_apps_title), 34);
        return false;
    }
}
