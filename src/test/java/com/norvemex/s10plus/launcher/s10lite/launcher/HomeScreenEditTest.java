/*
 * Drives the home screen through simulated touches to check overview mode, adding and reordering
 * screens, and the search bar. The @Before step clears first-run state and stores one saved icon.
 * It then starts the launcher, so each test begins on a bound desktop with a single page. The tap
 * helper presses, advances the main looper's clock by the hold time so long-press timers fire, and
 * lifts. It then idles 400 ms more so work posted after the lift runs before the assertions.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenEditTest extends LauncherTestCase {
    private Launcher launcher;

    @Before
    public void startOnSavedDesktop() {
        // Clearing the new-install flag and turning off the terms makes the launcher bind the
        // saved row instead of showing the terms and placing the installed apps itself.
        LauncherApplication.clearNewInstall(context);
        LauncherSettings.setShowTerms(context, false);
        // Container -100 puts the row on the desktop, on the page with screen id 1, at cell (0,0).
        saveIcon(1, installApp("com.example.mail", "Mail"), -100, 1, 0, 0);
        launcher = startLauncher();
    }

    private static void tap(View view, float x, long holdMillis) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and a fixed y of 10, so the view sees them as a single
        // gesture that differs only in x and hold time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The hold decides the gesture: 1000 ms is long enough for a long press, while the 10 ms
        // holds used below stay plain taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + holdMillis, MotionEvent.ACTION_UP, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void overviewAddsAScreenAndReordersScreens() {
        Workspace workspace = launcher.getWorkspace();
        // A finger held on empty desktop space opens the overview, which stays when it lifts.
        tap(workspace, workspace.getWidth() - 10, 1000);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.overview_panel).getVisibility());
        assertEquals(LauncherState2.OVERVIEW, workspace.mState);

        launcher.findViewById(R.id.add_screen_button).performClick();
        waitForLoader();
        assertEquals(2, workspace.getPageCount());
        // The new page's screen id is read back rather than assumed, because the add button
        // assigns it.
        long added = workspace.getScreenIdForPageIndex(1);
        // The stored screens come back in their saved order, so comparing lists checks order as
        // well as content.
        assertEquals(Arrays.asList(1L, added), new ArrayList<>(LauncherModel.loadWorkspaceScreens(context).values()));

        // Long press on the new page and move it one page to the left: it comes first.
        tap(workspace, 10, 1000);
        // A press and lift at the same x moves nothing, so the order is still the one the add
        // produced.
        assertEquals(Arrays.asList(1L, added), workspace.getScreenOrder());
        workspace.setCurrentPage(1);
        long now = SystemClock.uptimeMillis();
        // Down at x=300 and up at 300 minus the view width drags the current page exactly one page
        // width to the left; with a 480 px wide view the lift lands at -180.
        workspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        workspace.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 300 - workspace.getWidth(), 10, 0));
        waitForLoader();
        assertEquals(Arrays.asList(added, 1L), new ArrayList<>(LauncherModel.loadWorkspaceScreens(context).values()));

        // A 10 ms hold is a short tap, which leaves overview and hides the panel.
        tap(workspace, 100, 10);
        assertEquals(View.GONE, launcher.findViewById(R.id.overview_panel).getVisibility());
        assertEquals(LauncherState2.NORMAL, workspace.mState);

        // Held where the last overview tap was: the lifted finger is no tap on the overview.
        tap(workspace, 100, 1000);
        // The long hold at the same spot reopens overview, so the lift is not taken as the tap
        // that would close it.
        assertEquals(LauncherState2.OVERVIEW, workspace.mState);
    }

    @Test
    public void searchBarTapShowsTheNoticeOnceThenSearches() {
        View searchBar = launcher.findViewById(R.id.search_bar);
        // The first tap shows the notice dialog and starts no activity until the notice is
        // accepted.
        tap(searchBar, 20, 10);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the notice clears its stored flag, so later taps skip the notice.
        assertFalse(LauncherSettings.shouldShowGoogleSearchNotice(context));
        assertFalse(notice.isShowing());

        installApp("com.google.android.googlequicksearchbox", "Google");
        // The search app is installed only now, and pause/resume runs the launcher's resume path
        // before the next tap.
        controller.pause().resume();
        tap(searchBar, 20, 10);
        Intent search = shadowOf(launcher).getNextStartedActivity();
        // The tap starts the search app's own search action.
        assertEquals("com.google.android.googlequicksearchbox.GOOGLE_SEARCH", search.getAction());
        // Each resume lets the next tap search again.
        controller.pause().resume();
        tap(searchBar, 20, 10);
        assertEquals(search.getAction(), shadowOf(launcher).getNextStartedActivity().getAction());
    }
}
