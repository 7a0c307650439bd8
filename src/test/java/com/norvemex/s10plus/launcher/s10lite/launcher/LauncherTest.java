/*
 * Checks the launcher's main paths against a real content provider and Robolectric's package
 * manager. These paths are binding saved desktop and dock rows, the first-run terms and automatic
 * placement, and restart without re-placement. They also cover app-lock launching, package add and
 * remove broadcasts, the battery and clock views, and the full-screen setting. Tests that clear
 * the new-install flag and save rows get a bound desktop. Tests that do not clear it get the
 * first-run terms and automatic placement.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends LauncherTestCase {

    /**
     * Counts every favorites row, desktop and dock alike.
     */
    private int countRows() {
        try (Cursor c = context.getContentResolver().query(Favorites.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void savedDesktopAndDockAreBound() {
        ComponentName mail = installApp("com.example.mail", "Mail");
        ComponentName maps = installApp("com.example.maps", "Maps");
        LauncherApplication.clearNewInstall(context);
        // Screen id 7, cell (1,2) on the desktop.
        saveIcon(1, mail, -100, 7, 1, 2);
        // Container -101 puts the row in the dock, where the screen value is -1.
        saveIcon(2, maps, -101, -1, 0, 0);

        Launcher launcher = startLauncher();

        // Only screen 7 holds desktop rows, so one page is made.
        assertEquals(1, launcher.getWorkspace().getPageCount());
        CellLayout page = launcher.getWorkspace().getScreenWithId(7);
        assertEquals("Mail", titleOf(page.getChildAt(1, 2)));
        assertEquals("Maps", titleOf(launcher.getHotseat().getChildAt(0, 0)));
        assertTrue(launcher.hasFinishedBinding());
    }

    @Test
    public void firstRunShowsTermsThenPlacesInstalledApps() {
        installApp("com.example.mail", "Mail");
        installApp("com.example.maps", "Maps");

        Launcher launcher = startLauncher();

        View terms = launcher.findViewById(R.id.terms_view);
        assertEquals(View.VISIBLE, terms.getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.launcher_content).getVisibility());
        TextView detail = launcher.findViewById(R.id.terms_detail);
        android.text.Spanned text = (android.text.Spanned) detail.getText();
        // Finds where the terms-of-service text starts in the detail and clicks the link span
        // covering its first character.
        int termsAt = text.toString().indexOf(launcher.getString(R.string.teams_service));
        text.getSpans(termsAt, termsAt + 1, android.text.style.ClickableSpan.class)[0].onClick(detail);
        Intent help = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // 205 is the value that opens the terms page in HelpActivity.
        assertEquals(205, help.getIntExtra("switch_webview_select", 0));
        // The go button hides the terms and shows the home content.
        launcher.findViewById(R.id.terms_go).performClick();
        assertEquals(View.GONE, terms.getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.launcher_content).getVisibility());

        // The apps fill the first screen in order.
        assertEquals(1, launcher.getWorkspace().getPageCount());
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(0);
        assertEquals("Mail", titleOf(page.getChildAt(0, 0)));
        assertEquals("Maps", titleOf(page.getChildAt(1, 0)));
        // Each placed app was written as a row, and placement cleared the new-install flag.
        assertEquals(2, countRows());
        assertFalse(LauncherApplication.isNewInstall(context));
    }

    @Test
    public void placedIconsComeBackAfterRestartWithoutBeingPlacedAgain() {
        installApp("com.example.mail", "Mail");
        startLauncher();
        // The first start placed Mail; destroying that launcher lets the second start read what it
        // saved.
        controller.pause().stop().destroy();

        Launcher launcher = startLauncher();

        // Still one row and an empty (1,0) cell, so the saved icon was bound and not placed a
        // second time.
        assertEquals(1, countRows());
        assertEquals(1, launcher.getWorkspace().getPageCount());
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(0);
        assertEquals("Mail", titleOf(page.getChildAt(0, 0)));
        assertNull(page.getChildAt(1, 0));
    }

    @Test
    public void tappingAnIconStartsItsAppUnlessTheAppIsLocked() {
        ComponentName mail = installApp("com.example.mail", "Mail");
        LauncherApplication.clearNewInstall(context);
        saveIcon(1, mail, -100, 1, 0, 0);
        Launcher launcher = startLauncher();
        View icon = launcher.getWorkspace().getScreenWithId(1).getChildAt(0, 0);

        icon.performClick();
        assertEquals(mail, shadowOf(launcher).getNextStartedActivity().getComponent());

        // Mail's entry is second in the semicolon-separated locked list, so the lookup has to go
        // past the first entry.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_common_enable_app_lock", true)
                .putString("pref_locked_apps", "a/.B;" + mail.flattenToString()).commit();
        icon.performClick();
        Intent unlock = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.norvemex.s10plus.launcher.s10lite.launcher.locker.UnlockPatternActivity", unlock.getComponent().getClassName());
        // Instead of the app, the unlock screen starts and carries the locked app's class name.
        assertEquals(mail.getClassName(), unlock.getStringExtra("extra_class_name"));
    }

    @Test
    public void installedAppGetsAnIconAndRemovedAppLosesIt() {
        ComponentName mail = installApp("com.example.mail", "Mail");
        LauncherApplication.clearNewInstall(context);
        saveIcon(1, mail, -100, 1, 0, 0);
        Launcher launcher = startLauncher();
        CellLayout page = launcher.getWorkspace().getScreenWithId(1);

        installApp("com.example.maps", "Maps");
        // The added app lands at (0,0) of a second page, not beside Mail, and is saved as its own
        // row.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.maps")));
        waitForLoader();
        CellLayout newPage = (CellLayout) launcher.getWorkspace().getPageAt(1);
        assertEquals("Maps", titleOf(newPage.getChildAt(0, 0)));
        assertEquals(2, countRows());

        // Removing Mail empties its cell and deletes its row, while the icon on the second page
        // stays.
        shadowOf(context.getPackageManager()).removePackage("com.example.mail");
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.mail")));
        waitForLoader();
        assertNull(page.getChildAt(0, 0));
        assertNotNull(newPage.getChildAt(0, 0));
        assertEquals(1, countRows());
    }

    @Test
    public void batteryBroadcastAndClockShowOnTheHomeScreen() {
        Launcher launcher = startLauncher();

        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Level 80 while charging is shown as "80%+".
        assertEquals("80%+", ((TextView) launcher.findViewById(R.id.battery_level)).getText().toString());
        // The clock shows hours and minutes as H:MM or HH:MM.
        assertTrue(((TextView) launcher.findViewById(R.id.clock)).getText().toString().matches("\\d{1,2}:\\d{2}"));
    }

    @Test
    public void hiddenNotificationBarMakesTheHomeScreenFullScreenUntilTurnedOff() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_desktop_hide_notification_bar", true).commit();
        Launcher launcher = startLauncher();
        int fullScreen = android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // With the setting on, the window starts with FLAG_FULLSCREEN set.
        assertTrue((launcher.getWindow().getAttributes().flags & fullScreen) != 0);

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_desktop_hide_notification_bar", false).commit();
        // The setting is read again on resume, which clears the flag.
        controller.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, launcher.getWindow().getAttributes().flags & fullScreen);
    }
}
