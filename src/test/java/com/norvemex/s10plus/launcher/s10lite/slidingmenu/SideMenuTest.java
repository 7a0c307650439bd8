/*
 * Exercises the launcher's sliding side menu under Robolectric. Each test sets the sidebar
 * preference, starts the launcher, opens the menu with a synthetic edge drag and works one
 * container by index: 0 shortcuts, 1 tool box, 2 cleaner, 3 battery, 4 favourites. Activities the
 * menu starts are caught from the launcher's shadow and built by hand from their intents. openMenu
 * sets the launcher field that later assertions read, so it must run first.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.sidebar.widget.BatteryManagerView;
import com.launcher.sidebar.widget.FavoriteAppSelectActivity;
import com.launcher.sidebar.widget.ShortcutContainerView;
import com.norvemex.s10plus.launcher.s10lite.cleanupwidget.MemoryInfo;
import com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery.BatterySaverActivity;
import com.norvemex.s10plus.launcher.s10lite.switchwidget.SettingSwitchActivity;

import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest extends LauncherTestCase {

    private Launcher startWithSidebar(boolean enabled) {
        // key_show_terms is switched off together with the sidebar flag. commit makes both visible
        // before startLauncher reads them.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("key_show_terms", false).putBoolean("pref_sidebar_enable", enabled).commit();
        return startLauncher();
    }

    /** Drags from the left edge of the home screen to the right, then lets the menu settle. */
    private static void dragFromEdge(Launcher launcher) {
        View decor = launcher.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        float y = decor.getHeight() / 2f;
        // Sends one down at x=4, then moves to 30, 120 and 220 spaced 20 ms apart, then an up at
        // 220 after 100 ms, all at half the decor height.
        float[] xs = {4f, 30f, 120f, 220f};
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
        // A second of looper time lets the menu's posted work finish before anyone checks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void dragFromTheEdgeOpensTheMenuWithItsRowsOnceItsSettingIsOn() {
        Launcher launcher = startWithSidebar(false);
        dragFromEdge(launcher);
        // With the setting off, the same drag leaves the menu closed.
        assertFalse(launcher.getSlidingMenu().isMenuShowing());

        // The settings row turns it on; the launcher takes it when it is made again.
        tapSettingsRow(launcher, "pref_sidebar_enable");
        // The old launcher is paused, stopped and destroyed in that order before a new one is
        // started with the setting on.
        controller.pause().stop().destroy();
        launcher = startLauncher();
        dragFromEdge(launcher);
        assertTrue(launcher.getSlidingMenu().isMenuShowing());
        SlidingMenuFragment menu = (SlidingMenuFragment) launcher.menuFragment;
        // Once open, the menu's list holds 5 rows.
        assertEquals(5, menu.getListView().getAdapter().getCount());
        assertTrue(menu.getView().isShown());
    }

    /**
     * Set only by openMenu, and used afterwards to read the activities the menu started.
     */
    private Launcher launcher;

    /** Starts the launcher with the side menu on and opens the menu; its rows are resumed. */
    private SlidingMenuFragment openMenu() {
        launcher = startWithSidebar(true);
        dragFromEdge(launcher);
        return (SlidingMenuFragment) launcher.menuFragment;
    }

    @Test
    public void shortcutSwitchesAndTheirSettingsScreenTurnSettingsOnAndOff() {
        ShortcutContainerView shortcuts = (ShortcutContainerView) openMenu().containers.get(0);
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        boolean wifiOn = wifi.isWifiEnabled();
        ViewGroup switches = shortcuts.getSwitchContainer();
        // SWITCH_WIFI also serves as the child index in the switch strip. The click toggles wifi,
        // so the check compares against the state read just before.
        switches.getChildAt(SettingSwitchActivity.SWITCH_WIFI).performClick();
        assertEquals(!wifiOn, wifi.isWifiEnabled());

        // The last child of the strip opens the switch settings screen.
        switches.getChildAt(switches.getChildCount() - 1).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingSwitchActivity.class.getName(), started.getComponent().getClassName());
        SettingSwitchActivity settings = Robolectric.buildActivity(SettingSwitchActivity.class, started).setup().get();
        // The settings list is the first child of the content view.
        ListView list = (ListView) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        // Sound starts checked. Clicking it moves the ringer to vibrate and unchecks the row.
        assertTrue(list.isItemChecked(SettingSwitchActivity.SWITCH_SOUND));
        list.performItemClick(list.getChildAt(SettingSwitchActivity.SWITCH_SOUND), SettingSwitchActivity.SWITCH_SOUND, 0);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        assertFalse(list.isItemChecked(SettingSwitchActivity.SWITCH_SOUND));
    }

    @Test
    public void toolBoxButtonOpensTheCamera() {
        ViewGroup toolbox = openMenu().containers.get(1);
        // The first tool box button starts the still-image camera action.
        toolbox.getChildAt(0).performClick();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void cleanerCleansAndReportsWhatWasReleased() throws InterruptedException {
        long total = MemoryInfo.getTotalMemory();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Available memory is a quarter of the total, so used is three quarters. The stored
        // RemainMemorySize is used plus 300 << 20 bytes, that is 314,572,800 more.
        memory.availMem = total / 4;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        long used = total - memory.availMem;
        // the last clean left 300 MB more in use than there is now
        context.getSharedPreferences("cleanup_widget_pref", 0).edit().putLong("RemainMemorySize", used + (300L << 20)).commit();

        CleanupToolView cleaner = (CleanupToolView) openMenu().containers.get(2);
        cleaner.findViewById(com.norvemex.s10plus.launcher.R.id.part_fastclean).performClick();
        // Runs up to 500 rounds until cleaning has stopped and a toast exists, idling 15 ms of
        // looper time each round.
        for (int i = 0; i < 500 && (cleaner.isCleaning || ShadowToast.getLatestToast() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
            Thread.sleep(2); // the clean runs on a background thread
        }
        // The toast reports the 300 MB gap. Progress is used as a rounded percent of total, 75
        // with a quarter free, and the stored value becomes the current used figure.
        assertEquals("Released 300 MB.", ShadowToast.getTextOfLatestToast());
        assertEquals(Math.round(used * 100f / total), cleaner.memoryProgress.getProgress());
        assertEquals(used, context.getSharedPreferences("cleanup_widget_pref", 0).getLong("RemainMemorySize", 0));
    }

    @Test
    public void batteryRowShowsTheLevelAndOpensTheBatterySaver() {
        // The sticky broadcast of 57 out of 100 while charging is in place before the menu opens,
        // so the row shows it as soon as it appears.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        BatteryManagerView battery = (BatteryManagerView) openMenu().containers.get(3);
        assertEquals("Battery 57% charging", ((TextView) battery.getChildAt(0)).getText().toString());
        battery.performClick();
        assertEquals(BatterySaverActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouriteAppsArePickedThroughResult51AndShown() {
        ComponentName notes = installApp("com.example.notes", "Notes");
        // The favourites sit in container 4's first child, and its last child starts the picker
        // for result 51.
        ViewGroup favorites = (ViewGroup) openMenu().containers.get(4).getChildAt(0);
        favorites.getChildAt(favorites.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(51, pick.requestCode);

        Activity picker = Robolectric.buildActivity(FavoriteAppSelectActivity.class, pick.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        // Selects the row whose item is the label "Notes".
        for (int i = 0; i < list.getCount(); i++) {
            if ("Notes".equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // The root's second child confirms the choice, and the picker's result is handed back to
        // the launcher under the same intent.
        root.getChildAt(1).performClick();
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // "Notes" now comes first, ahead of the last child, and clicking it starts the notes app.
        assertEquals(2, favorites.getChildCount());
        TextView app = (TextView) favorites.getChildAt(0);
        assertEquals("Notes", app.getText().toString());
        app.performClick();
        assertEquals(notes, shadowOf(launcher).getNextStartedActivity().getComponent());
    }
}
