/*
 * Checks what the application writes to default preferences on first start, and that a later
 * onCreate takes the upgrade path. The upgrade path raises the stored version but keeps values the
 * user changed. A second test shows that Robolectric's default screen counts as small and gets
 * four desktop rows.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LauncherApplicationTest extends LauncherTestCase {

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void firstStartWritesDefaultsAndLaterStartTakesUpgradePath() {
        LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(LauncherApplication.isNewInstall(app));
        assertFalse(Launcher.isSmallScreen);
        assertEquals(5, prefs.getInt("pref_desktop_grid_rows", -1));
        assertEquals(4, prefs.getInt("pref_desktop_grid_columns", -1));
        assertEquals(1, prefs.getInt("key_primary_version", -1));
        assertEquals("4", prefs.getString("pref_guesture_swipe_up", null));
        assertTrue(prefs.getBoolean("key_new_user", false));
        assertNotNull(LauncherAppState.getLauncherProvider());
        assertNotNull(app.getHelper());

        LauncherApplication.clearNewInstall(app);
        // Writing version 0 and 7 rows mimics an older install whose user chose 7 rows; onCreate
        // then raises the version to 1 and leaves the 7 in place.
        prefs.edit().putInt("key_primary_version", 0).putInt("pref_desktop_grid_rows", 7).commit();
        app.onCreate();
        assertFalse(LauncherApplication.isNewInstall(app));
        assertEquals(1, prefs.getInt("key_primary_version", -1));
        assertEquals(7, prefs.getInt("pref_desktop_grid_rows", -1));
    }

    @Test
    public void smallScreenGetsFourRows() {
        LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        assertTrue(Launcher.isSmallScreen);
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_desktop_grid_rows", -1));
    }
}
