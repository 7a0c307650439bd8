/*
 * Drives the drawer sorting screen built from settings_drawer_host_sorting. It attaches listeners
 * to the slide-orientation and second-sort lists. The quick A–Z bar preference is enabled only
 * while the sort mode held in enabledState is 0. A ScreenOffReceiver built with this fragment is
 * registered for SCREEN_OFF in onCreate and unregistered in onDestroy, and active is true only
 * between those two calls.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.util.Log;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub.IconListPreference;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.DrawerOrientationLabels;

public class DrawerSortPreference extends LauncherPreFragment
{
    boolean active = false;
    CheckBoxPreference quickAzBarPref;
    private IconListPreference sortSecondPref;
    /**
     * Holds -1 until onCreate reads the stored sort mode from LauncherSettings.
     */
    int enabledState = -1;

    private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 301 returning RESULT_OK forces mode 3. The A–Z bar becomes disabled because 3 is
        // not 0, and the second-sort list is set to the string "3".
        if ((requestCode == 301) && (resultCode == Activity.RESULT_OK)) {
            this.enabledState = 3;
            this.quickAzBarPref.setEnabled(this.enabledState == 0);
            this.sortSecondPref.setSelectedValue(this.enabledState + "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Log.e("DebugLauncher","logg: 4");
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_drawer_host_sorting);


        this.quickAzBarPref = ((CheckBoxPreference)findPreference("pref_drawer_enable_quick_A_Z_bar"));
        IconListPreference scrollTypePref = (IconListPreference) findPreference("pref_drawer_slide_orientation");
        if (scrollTypePref != null) {
            scrollTypePref.setSummary(DrawerOrientationLabels.getOrientationLabel(activity, LauncherSettings.getDrawerSlideOrientation(activity)));
            scrollTypePref.setOnPreferenceChangeListener(new DrawerSortPreferenceChangeListener(this));
        }
        this.sortSecondPref = (IconListPreference)findPreference("pref_apps_sort_new_second");
        if (this.sortSecondPref != null) {
            this.sortSecondPref.setOnPreferenceChangeListener(new DrawerLayoutChangeListener(this));
        }
        this.active = true;
        activity.registerReceiver(this.screenOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
        this.enabledState = LauncherSettings.getDrawerSortMode(getActivity());
        // Mode 0 is the only value that leaves the A–Z bar usable; any other stored mode greys it
        // out.
        this.quickAzBarPref.setEnabled(this.enabledState == 0);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (this.screenOffReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered, and any exception here
            // is swallowed. The field is then set to null, so a repeated call skips this block.
            try {
                getActivity().unregisterReceiver(this.screenOffReceiver);
            }
            catch (Exception ex) {}
            this.screenOffReceiver = null;
        }
        this.active = false;
        // The preference references are cleared so the fragment holds none of them after destroy.
        this.sortSecondPref = null;
        this.quickAzBarPref = null;
    }
}
