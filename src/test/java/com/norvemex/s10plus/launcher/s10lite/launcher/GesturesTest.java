/*
 * Robolectric tests that map workspace gestures to actions chosen in the default shared
 * preferences. Each test writes the preference strings, starts the launcher itself, and then
 * synthesises gestures as raw events with explicit down and event times, so that tap timing and
 * swipe speed are fixed. Which activity was started is then read from the activity shadow. The
 * @Before method only prepares stored state: it clears the new-install flag, turns off the terms
 * screen, and saves Mail on screen 1 at cell (0, 0).
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GesturesTest extends LauncherTestCase {
    private Launcher launcher;
    private ComponentName mail;

    @Before
    public void startOnSavedDesktop() {
        LauncherApplication.clearNewInstall(context);
        LauncherSettings.setShowTerms(context, false);
        mail = installApp("com.example.mail", "Mail");
        saveIcon(1, mail, -100, 1, 0, 0);
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key. All values are written in one synchronous commit.
     */
    private void setPrefs(String... keysAndValues) {
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }

    /**
     * Each event is idled for 10 ms so that any handler work it posts runs before the next event.
     */
    private static void touch(View view, int action, long downTime, long time, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Two 30 ms taps at the same point, with the second DOWN 100 ms after the first.
     */
    private static void doubleTap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now, x, y);
        touch(view, MotionEvent.ACTION_UP, now, now + 30, x, y);
        touch(view, MotionEvent.ACTION_DOWN, now + 100, now + 100, x, y);
        touch(view, MotionEvent.ACTION_UP, now + 100, now + 130, x, y);
    }

    /**
     * Waits 500 ms so that a start posted after the gesture has happened, then returns the next
     * started intent, or null if there is none.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void doubleTapAndSwipeUpRunTheActionsSetForThem() {
        // The swipe-up string names the target as package;class;label, the same format the dock
        // gestures dialog receives.
        setPrefs("pref_guesture_desktop_double_tap", "3", "pref_guesture_swipe_up", "6",
                "pref_guesture_swipe_up_string", mail.getPackageName() + ";" + mail.getClassName() + ";Mail");
        launcher = startLauncher();
        Workspace workspace = launcher.getWorkspace();
        float x = workspace.getWidth() * 0.6f;
        float y = workspace.getHeight() * 0.6f;
        doubleTap(workspace, x, y);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());

        long now = SystemClock.uptimeMillis();
        // A 300 px upward swipe in 40 ms, passing through a MOVE at its halfway point.
        touch(workspace, MotionEvent.ACTION_DOWN, now, now, x, y);
        touch(workspace, MotionEvent.ACTION_MOVE, now, now + 20, x, y - 150);
        touch(workspace, MotionEvent.ACTION_UP, now, now + 40, x, y - 300);
        assertEquals(mail, nextStarted().getComponent());
    }

    @Test
    public void swipeSetToTheDefaultScreenMovesThereAndStays() {
        // A second icon on screen 2 gives the workspace a second page to start the swipe from.
        saveIcon(2, mail, -100, 2, 0, 0);
        setPrefs("pref_guesture_swipe_down", "5");
        launcher = startLauncher();
        Workspace workspace = launcher.getWorkspace();
        workspace.setCurrentPage(1);
        float x = workspace.getWidth() * 0.6f;
        long now = SystemClock.uptimeMillis();
        // A 300 px downward swipe in 40 ms, starting near the top of the workspace.
        touch(workspace, MotionEvent.ACTION_DOWN, now, now, x, 50);
        touch(workspace, MotionEvent.ACTION_MOVE, now, now + 20, x, 200);
        touch(workspace, MotionEvent.ACTION_UP, now, now + 40, x, 350);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, workspace.getCurrentPage());

        // A fling begun while the page still snaps from the last one goes where this finger sends it.
        swipe(workspace, 0.8f, 0.2f);
        swipe(workspace, 0.2f, 0.8f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, workspace.getCurrentPage());
    }

    @Test
    public void doubleTapOnAnIconOrWithoutAnActionDoesNotRunIt() {
        launcher = startLauncher();
        Workspace workspace = launcher.getWorkspace();
        // No action set: the double tap opens the gesture settings instead.
        float x = workspace.getWidth() * 0.6f;
        float y = workspace.getHeight() * 0.6f;
        doubleTap(workspace, x, y);
        Intent settings = nextStarted();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings intent's extras are checked for the text "gueture" as it stands.
        assertTrue(String.valueOf(settings.getExtras()).contains("gueture"));

        // A double tap on the icon's cell is no empty-space tap.
        View icon = launcher.getWorkspace().getCurrentDropLayout().getChildAt(0, 0);
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        int[] ws = new int[2];
        workspace.getLocationInWindow(ws);
        // Window locations are subtracted to turn the icon's position into workspace coordinates,
        // and half its size is added to reach its centre.
        float ix = at[0] - ws[0] + icon.getWidth() / 2f;
        float iy = at[1] - ws[1] + icon.getHeight() / 2f;
        doubleTap(workspace, ix, iy);
        // Drains every started intent: each one must be Mail, and the test also passes if nothing
        // started.
        for (Intent started = nextStarted(); started != null; started = shadowOf(launcher).getNextStartedActivity()) {
            assertEquals(mail, started.getComponent());
        }
    }
}
