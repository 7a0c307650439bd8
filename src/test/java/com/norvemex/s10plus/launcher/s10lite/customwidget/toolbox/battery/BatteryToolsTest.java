/*
 * Drives the battery saver screen and its three tools under Robolectric, with a paused main looper
 * that the helpers advance by hand. Battery state reaches the saver as sticky
 * ACTION_BATTERY_CHANGED broadcasts, running apps come from the shadowed ActivityManager's process
 * list, and the switcher reads and writes Settings.System values. Each tool is reached the way a
 * user reaches it: open builds the saver, taps a row and launches the intent that tap started, so
 * a wrong row-to-screen mapping fails before the tool's own checks. await covers screens that fill
 * their lists asynchronously and post the result back.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The battery saver screen the side menu opens, and the three tools it opens. */
@RunWith(RobolectricTestRunner.class)
public class BatteryToolsTest extends LauncherTestCase {
    /**
     * Shadowed by Robolectric, so setProcesses and getBackgroundPackage below set what the screens
     * see as running apps and read back what they stopped.
     */
    private final ActivityManager am = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due in that span;
     * posts delayed longer than ms stay queued.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 500 times. Each round sleeps 10 ms of real time so other threads can progress,
     * then advances the looper 10 ms so their posted results run. If the condition is still false
     * after about 5 seconds, the final assertTrue fails the test.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(condition.call());
    }

    /**
     * setup takes the activity through create, start and resume, so its views exist and its
     * receivers are registered when it returns.
     */
    private static BatterySaverActivity saver() {
        return Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
    }

    /** Taps the battery saver's row and opens the screen it starts. */
    private static <T extends Activity> T open(int row, Class<T> type) {
        BatterySaverActivity saver = saver();
        saver.findViewById(row).performClick();
        // getNextStartedActivity consumes the intent the click recorded, and the tool is built
        // from that same intent so any extras it carries reach it.
        Intent intent = shadowOf(saver).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Gives the app a styled label, as a label resource with markup does; the text stays its package name. */
    private void styleLabel(String packageName) {
        // A SpannedString makes the label the app reports a Spanned rather than a plain String;
        // the assertions expect the screens still to show it as the package-name text.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(packageName).applicationInfo.nonLocalizedLabel =
                new android.text.SpannedString(packageName);
    }

    /**
     * The process name and the only entry in the package list are both name, so either field leads
     * back to the installed package.
     */
    private static ActivityManager.RunningAppProcessInfo process(String name, int pid) {
        return new ActivityManager.RunningAppProcessInfo(name, pid, new String[] {name});
    }

    @Test
    public void batterySaverShowsTheLevelAndTheChargingState() {
        // Sticky, so the saver's receiver gets this value as soon as it registers, even though the
        // broadcast is sent before the activity exists.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 60).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        BatterySaverActivity saver = saver();
        // 500 ms lets the posted gauge and status updates run before they are read.
        idle(500);
        assertEquals(60, saver.levelGauge.value);
        assertEquals(saver.getString(R.string.battery_charging), ((TextView) saver.findViewById(R.id.battery_status)).getText());
        assertEquals(View.VISIBLE, saver.pulseGauge.getVisibility());
        // No status extra this time, and only the level is checked; the wait before reading it is
        // longer than the first one's 500 ms.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 59));
        idle(1100);
        assertEquals(59, saver.levelGauge.value);
    }

    @Test
    public void hibernateListsRunningAppsAndStopsTheCheckedOnes() throws Exception {
        installApp("com.example.mail", "Mail");
        installApp("com.example.notes", "Notes");
        styleLabel("com.example.notes");
        // Only Mail is running; Notes is installed but absent from the process list.
        shadowOf(am).setProcesses(Arrays.asList(process("com.example.mail", 100)));
        HibernateActivity hibernate = open(R.id.hibernate, HibernateActivity.class);
        // The adapter is set once the app list has been built asynchronously, so it is null right
        // after launch.
        await(() -> hibernate.listView.getAdapter() != null);
        ListAdapter list = hibernate.listView.getAdapter();
        // Mail is read at position 1 and Notes at the last position; Notes, which is not running,
        // has its check mark hidden.
        View mail = list.getView(1, null, hibernate.listView);
        assertEquals("com.example.mail", ((TextView) mail.findViewById(R.id.app_name)).getText());
        View notes = list.getView(list.getCount() - 1, null, hibernate.listView);
        assertEquals("com.example.notes", ((TextView) notes.findViewById(R.id.app_name)).getText());
        assertEquals(View.INVISIBLE, notes.findViewById(R.id.item_check).getVisibility());

        // Tapping the check area marks Mail before the start button is pressed.
        mail.findViewById(R.id.item_check_layout).performClick();
        // Start asks for confirmation in an AlertDialog, and its negative button goes ahead.
        // Afterwards killBackgroundProcesses has been called for Mail, and Mail's application
        // details settings screen has been started.
        hibernate.findViewById(R.id.start_hibernate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs what the button click posted.
        idle(10);
        assertEquals("com.example.mail", shadowOf(am).getBackgroundPackage());
        Intent info = shadowOf(hibernate).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.example.mail", info.getDataString());
    }

    @Test
    public void cpuMonitorListsProcessesByTheirCpuUse() throws Exception {
        installApp("com.example.mail", "Mail");
        installApp("com.example.notes", "Notes");
        styleLabel("com.example.mail");
        // Notes runs under a pid that no process has; Mail under this test's own, which is busy.
        shadowOf(am).setProcesses(Arrays.asList(process("com.example.notes", Integer.MAX_VALUE),
                process("com.example.mail", (int) ProcessHandle.current().pid())));
        CPUMonitorActivity cpu = open(R.id.cpu_monitor, CPUMonitorActivity.class);
        // The list becomes visible and the loading view gone only once CPU use has been measured,
        // which finishes asynchronously.
        await(() -> cpu.listView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cpu.loadingView.getVisibility());
        assertEquals(2, cpu.listView.getAdapter().getCount());
        // Mail's pid is this JVM's own, which uses CPU while the test runs, so Mail sorts first
        // with a share above 0. Notes' pid Integer.MAX_VALUE matches no process and comes out at
        // exactly 0.
        assertEquals("com.example.mail", cpu.appEntries.get(0).packageName);
        assertTrue(cpu.appEntries.get(0).cpuPercent > 0);
        assertEquals(0f, cpu.appEntries.get(1).cpuPercent, 0f);
    }

    @Test
    public void switcherTogglesSystemSettingsAndShowsTheirState() {
        // Rotation off and a 60000 ms timeout give rows 5 and 3 known starting states.
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        SwitcherActivity switcher = open(R.id.switcher, SwitcherActivity.class);
        // The switcher's list is the first child of the content frame.
        ListView list = (ListView) ((ViewGroup) switcher.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.battery_switch_off, statusIcon(list, 5));
        // Row 5 toggles ACCELEROMETER_ROTATION from 0 to 1, and row 3 changes SCREEN_OFF_TIMEOUT
        // from 60000 to 15000. Each row's icon follows the new value.
        list.performItemClick(null, 5, 0);
        list.performItemClick(null, 3, 0);
        idle(10);
        assertEquals(1, Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        assertEquals(R.drawable.battery_switch_on, statusIcon(list, 5));
        assertEquals(15000, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals(R.drawable.switcher_timeout_15, statusIcon(list, 3));
    }

    /**
     * Builds a fresh row view from the adapter so the icon reflects the current setting, then
     * returns the drawable resource id Robolectric recorded when it was loaded.
     */
    private static int statusIcon(ListView list, int row) {
        View view = list.getAdapter().getView(row, null, list);
        return shadowOf(((ImageView) view.findViewById(R.id.switcher_status_icon)).getDrawable()).getCreatedFromResId();
    }
}
