/*
 * Shared base for settings fragments. Before the parent's onCreate runs, it reads the device
 * profile from LauncherAppState's grid and a flag taken from the host SettingsActivity's
 * isProVersion().
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.fragment;

import android.os.Bundle;

import com.norvemex.s10plus.launcher.s10lite.launcher.DeviceProfile;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherAppState;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * Base of the settings screens: the live grid profile, so a confirmed grid size applies to the
 * running launcher, and whether the pro rows are unlocked.
 */
public class LauncherPreFragment extends BasePreferenceFragment {
    public DeviceProfile gridConfig;
    /** The drawer screen tests this where the other screens ask the host's isProVersion(). */
    public boolean tablet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        gridConfig = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
        // False whenever the host is any activity other than SettingsActivity.
        tablet = getActivity() instanceof SettingsActivity && ((SettingsActivity) getActivity()).isProVersion();
        // Both fields are set before super.onCreate, so anything the base class runs during
        // onCreate can already read them.
        super.onCreate(savedInstanceState);
    }
}
