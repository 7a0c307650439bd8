/*
 * Shared base for the launcher tests. Before each test it clears the process-wide statics so the
 * launcher state is rebuilt for the new application. Its helpers register fake apps with
 * Robolectric's package manager, insert saved favorites rows and start the launcher as the system
 * would. They also drain the loader thread and the main looper together. Saved rows must be
 * inserted before startLauncher, because binding reads them during start.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.HiddenAppsStore;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the launcher the way the system does, installs apps, and waits for the loader thread.
 */
public abstract class LauncherTestCase {
    /**
     * The test's application; Robolectric makes a new one for each test.
     */
    protected final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by startLauncher, so tests can pause, resume or destroy the launcher they started last.
     */
    protected ActivityController<Launcher> controller;

    /**
     * The process-wide state lives in statics, which outlive a test's application; each test is a
     * new process, so the state is made again for this test's application.
     */
    @Before
    public void resetProcessState() throws Exception {
        // The fields are cleared first, so the getInstance call below builds a new instance bound
        // to the context set just before it.
        for (String name : new String[] {"instance", "launcherProvider"}) {
            Field field = LauncherAppState.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field store = HiddenAppsStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        LauncherAppState.setContext(context);
        LauncherAppState.getInstance();
    }

    /**
     * Registers a package with one exported activity named package + ".Main" that carries the
     * label and a MAIN/LAUNCHER filter, so the launcher's app query finds it; "com.example.mail"
     * gives component com.example.mail/com.example.mail.Main.
     */
    protected static ComponentName installApp(String packageName, String label) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Main";
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        activity.applicationInfo = packageInfo.applicationInfo;
        // The package is installed before its activity and filter are added to it.
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
        ComponentName component = new ComponentName(packageName, activity.name);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
        return component;
    }

    /** Inserts a saved app icon row, as an earlier run of the launcher left it. */
    protected void saveIcon(long id, ComponentName component, long container, long screen, int x, int y) {
        ContentValues values = new ContentValues();
        values.put(Favorites._ID, id);
        // Item type 0 is the app type these tests use; the launch intent is stored as its URI
        // string, and every row spans one cell.
        values.put(Favorites.ITEM_TYPE, 0);
        values.put(Favorites.INTENT, AppInfo2.makeLaunchIntent(component).toUri(0));
        values.put(Favorites.CONTAINER, container);
        values.put(Favorites.SCREEN, screen);
        values.put(Favorites.CELLX, x);
        values.put(Favorites.CELLY, y);
        values.put(Favorites.SPANX, 1);
        values.put(Favorites.SPANY, 1);
        context.getContentResolver().insert(Favorites.CONTENT_URI, values);
    }

    protected Launcher startLauncher() {
        // setup runs create, start and resume, and the wait lets the loader finish binding before
        // the activity is handed back.
        controller = Robolectric.buildActivity(Launcher.class).setup();
        waitForLoader();
        return controller.get();
    }

    /** A quick swipe across the view at half its height, between these fractions of its width, with no frame drawn in between. */
    protected static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * fromX, y, 0));
        // One move event halfway between start and end; with a width of 1000, from 0.8 to 0.2
        // gives down at 800, move at 500 and up at 200 within 40 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, view.getWidth() * (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, view.getWidth() * toX, y, 0));
    }

    /** Lets the loader thread and the main thread run until both are done. */
    protected static void waitForLoader() {
        try {
            // Each round posts a marker to the loader and idles the main looper every 5 ms until
            // the marker runs, so main-thread work the loader posts meanwhile is handled. The 20
            // ms idle then runs short delayed callbacks. Four rounds cover chains of hand-offs
            // back and forth; a longer chain is not waited for.
            for (int round = 0; round < 4; round++) {
                CountDownLatch done = new CountDownLatch(1);
                LauncherApplication.postToLoader(done::countDown);
                // There is no overall timeout: if the loader never runs the marker, this loop
                // keeps going.
                while (!done.await(5, TimeUnit.MILLISECONDS)) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        } catch (InterruptedException e) {
            // An interrupt is turned into a test failure.
            throw new AssertionError(e);
        }
    }

    /** Opens the settings from the launcher, as its gesture action does, and taps the root list's row with this key. */
    protected static void tapSettingsRow(Launcher launcher, String key) {
        SettingsActivity.openSection(launcher, null);
        // The intent the launcher started is used to build the settings activity, so it opens in
        // the same section the launcher asked for.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = settings.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Every row whose key matches is clicked, not just the first; each row must be a
            // Preference, or the cast fails.
            if (key.equals(((Preference) list.getItemAtPosition(i)).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    protected static String titleOf(View view) {
        // A null view gives null; otherwise the title goes through String.valueOf, so a null title
        // comes back as "null".
        return view == null ? null : String.valueOf(((ItemInfo) view.getTag()).title);
    }
}
