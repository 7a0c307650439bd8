package com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref;

import android.app.Activity;

/**
 * The settings screen. Only what the drawer's shortcut picker names (the class to start) is here;
 * the settings issue writes the screen.
 */
public class SettingsActivity extends Activity {
}
