/*
 * Drives the launcher's custom widgets end to end under Robolectric. Each test places a widget
 * through the edit panel, through add, or by writing a favorites row, then checks what it shows,
 * what a tap starts, and what survives a restart or a removal. start seeds a saved Mail icon on
 * desktop screen 1, so that page exists, and installs Notes for the app pickers. Activities the
 * launcher starts are taken from its shadow by open and built with the same intent. The main
 * looper is advanced only by idle and settle. The WallpaperManager shadow supplies a plain white
 * drawable.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.customwidget.clock.ClockSettingActivity;
import com.norvemex.s10plus.launcher.s10lite.customwidget.clock.ClockWidget;
import com.norvemex.s10plus.launcher.s10lite.customwidget.contact.ContactPrefs;
import com.norvemex.s10plus.launcher.s10lite.customwidget.contact.ContactWidgetData;
import com.norvemex.s10plus.launcher.s10lite.customwidget.contact.ContactsSelectActivity;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.FreeStyleSelectStyleActivity;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.FreeStyleSettingActivity;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleStore;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.CropPhotoActivity;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.RahmenWidget;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.SelectPhotoHideActivity;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.SelectRahmenActivity;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameImageIo;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameRecord;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameStore;
import com.norvemex.s10plus.launcher.s10lite.launcher.AppsSelectActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.CellLayout;
import com.norvemex.s10plus.launcher.s10lite.launcher.Favorites;
import com.norvemex.s10plus.launcher.s10lite.launcher.ItemInfo2;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherAppState;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherTestCase;
import com.norvemex.s10plus.launcher.s10lite.launcher.WidgetCatalog;
import com.norvemex.s10plus.launcher.s10lite.launcher.WidgetItemInfo;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.weather.widget.LiuDigtalClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

/** The launcher's own widgets, added as the edit panel adds them and bound again on the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CustomWidgetTest.PlainWallpaperManager.class)
public class CustomWidgetTest extends LauncherTestCase {
    private Launcher launcher;

    @Before
    public void start() {
        // Both settings are written before startLauncher, so the launcher reads them on its first
        // start.
        LauncherApplication.clearNewInstall(context);
        LauncherSettings.setShowTerms(context, false);
        // saveIcon is given container -100 and screen 1, the same pair add passes to
        // addCustomWidget. Notes is only installed, not placed.
        saveIcon(1, installApp("com.example.mail", "Mail"), -100, 1, 0, 0);
        installApp("com.example.notes", "Notes");
        launcher = startLauncher();
    }

    private CellLayout page() {
        // Every helper and assertion looks only at screen 1, the page start placed the Mail icon
        // on.
        return launcher.getWorkspace().getScreenWithId(1);
    }

    /** What EditModePagedView.addWidgetToScreen does: the widget goes to a free cell of the page. */
    private View add(int type, int spanX, int spanY) {
        // The catalogue entry is wrapped as the panel would wrap it. The cell {-1, -1} leaves the
        // choice of a free cell to the launcher, and addCustomWidget must report success.
        ItemInfo2 item = WidgetCatalog.createWidgetInfo(type);
        WidgetItemInfo info = new WidgetItemInfo(item);
        assertTrue(launcher.addCustomWidget(info, -100L, 1L,
                new int[] {-1, -1}, new int[] {spanX, spanY}));
        // waitForLoader lets the save and bind finish before the view is looked up.
        waitForLoader();
        // The system shows the home window; Robolectric leaves its views' window invisible.
        launcher.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Returns null when the widget did not land on screen 1.
        return find(type);
    }

    /**
     * Matches by the widgetType on each view's tag and returns the first match or null. With two
     * widgets of one type, only the earlier child is found.
     */
    private View find(int type) {
        for (int i = 0; i < page().getShortcutsAndWidgets().getChildCount(); i++) {
            View v = page().getShortcutsAndWidgets().getChildAt(i);
            if (v.getTag() instanceof ItemInfo2 && ((ItemInfo2) v.getTag()).widgetType == type) {
                return v;
            }
        }
        return null;
    }

    /** Opens the edit panel's widget tab (a long press on the desktop) and taps the entry. */
    private void tapPanelEntry(int title) {
        // The long press is made only when the panel is closed, so a second call reuses the open
        // panel.
        if (launcher.findViewById(R.id.overview_panel).getVisibility() != View.VISIBLE) {
            assertTrue(launcher.getWorkspace().performLongClick());
            idle(10);
        }
        ((TabHost) launcher.findViewById(R.id.edit_mode_tab_host)).setCurrentTabByTag("WIDGETS");
        idle(10);
        ViewGroup panel = launcher.findViewById(R.id.edit_mode_paged_view);
        // Every page of the panel is searched, and every entry whose name equals the title is
        // clicked; the loop does not stop at the first match.
        for (int page = 0; page < panel.getChildCount(); page++) {
            ViewGroup entries = (ViewGroup) panel.getChildAt(page);
            for (int i = 0; i < entries.getChildCount(); i++) {
                TextView name = entries.getChildAt(i).findViewById(R.id.widget_name);
                if (context.getString(title).contentEquals(name.getText())) {
                    entries.getChildAt(i).performClick();
                }
            }
        }
    }

    /** Lets background tasks finish and the main thread run for the given time. */
    private void settle(long ms) throws InterruptedException {
        // Each of twenty rounds sleeps 5 ms of real time, letting background threads run, and
        // advances the looper by ms / 20. settle(8000) moves the looper 400 ms a round, 8 s in
        // all. settle(10) moves it 0 ms a round because of integer division, so it only sleeps.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(5);
            idle(ms / 20);
        }
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void setAvailableMemory(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = bytes;
        // Later memory-info reads through ActivityManager return this available figure.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /** Opens the clock theme picker the launcher started and picks the theme at the index. */
    private void pickClockTheme(int index) throws InterruptedException {
        // Takes the next activity the launcher started, so a picker must have been launched just
        // before.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        ActivityController<ClockSettingActivity> picker = Robolectric.buildActivity(ClockSettingActivity.class, started).setup();
        // Focus is given here and taken away at the end, as when a window is shown and then left.
        picker.get().onWindowFocusChanged(true);
        GridView grid = picker.get().findViewById(R.id.kk_clock_grid_view);
        // The grid's adapter is filled asynchronously, so up to 100 settle rounds wait for it
        // before two themes are expected.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            settle(10);
        }
        assertEquals(2, grid.getAdapter().getCount());
        // An index of -1 leaves the picker without choosing any theme.
        if (index >= 0) {
            shadowOf(grid).performItemClick(index);
            idle(100);
        }
        picker.get().onWindowFocusChanged(false);
        idle(10);
    }

    @Test
    public void analogClockFromThePanelShowsTheTimeAndItsPickerChangesTheTheme() throws Exception {
        tapPanelEntry(R.string.analog_clock_widget);
        // Theme 0 is picked for the first clock before it is placed.
        pickClockTheme(0);
        waitForLoader();
        launcher.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        ClockWidget clock = (ClockWidget) find(8090);
        idle(10);
        Calendar now = Calendar.getInstance();
        ImageView minuteHand = clock.findViewById(R.id.clock_minute);
        // The minute hand turns 6 degrees a minute, with a tolerance of 6. At minute 15 it should
        // read 90, anywhere from 84 to 96, which also covers a minute ticking over during the
        // test.
        assertEquals(now.get(Calendar.MINUTE) * 6, minuteHand.getRotation(), 6f);

        // A second clock's picker left without a pick, then the theme of the first one changed.
        tapPanelEntry(R.string.analog_clock_widget);
        // The second picker is left without a pick. Then a picker is opened directly through
        // start, with the arguments 102 and false, and given theme 1.
        pickClockTheme(-1);
        ClockSettingActivity.start(launcher, 102, false);
        pickClockTheme(1);
        waitForLoader();
        // The chosen theme is stored in the launcher settings, and the first clock's dial is
        // redrawn from it.
        assertEquals("kk_clock_theme_key_default_second", LauncherSettings.getClockTheme(context));
        ImageView dial = clock.findViewById(R.id.clock_dial);
        assertEquals(R.drawable.clock_theme_default_second_dial, shadowOf(dial.getDrawable()).getCreatedFromResId());
        int clocks = 0;
        for (int i = 0; i < page().getShortcutsAndWidgets().getChildCount(); i++) {
            clocks += page().getShortcutsAndWidgets().getChildAt(i) instanceof ClockWidget ? 1 : 0;
        }
        // Exactly one clock remains, so the abandoned second pick added nothing to the page.
        assertEquals(1, clocks);
    }

    @Test
    public void digitalClockShowsTheTimeOpensTheClockAppAndComesBackOnTheNextStart() throws Exception {
        View view = add(8093, 2, 1);
        idle(10);
        Calendar now = Calendar.getInstance();
        // In 12-hour mode, Calendar.HOUR gives 0 at noon and midnight, and the clock shows 12
        // instead. At 00:07 the expected hour units digit is therefore 2, not 0.
        int hour = DateFormat.is24HourFormat(launcher) ? now.get(Calendar.HOUR_OF_DAY) : now.get(Calendar.HOUR);
        hour = hour == 0 && !DateFormat.is24HourFormat(launcher) ? 12 : hour;
        ImageView units = view.findViewById(R.id.minute_units);
        // Each digit slot holds the resource from digitDrawables indexed by its digit, so at
        // minute 47 the units slot shows the entry for 7.
        assertEquals(ClockDigitView.digitDrawables[now.get(Calendar.MINUTE) % 10], shadowOf(units.getDrawable()).getCreatedFromResId());
        ImageView hourUnits = view.findViewById(R.id.hour_units);
        assertEquals(ClockDigitView.digitDrawables[hour % 10], shadowOf(hourUnits.getDrawable()).getCreatedFromResId());

        view.findViewById(R.id.clock_digits).performClick();
        // A tap on the digits opens the alarms screen.
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());

        int cellX = ((ItemInfo2) view.getTag()).cellX;
        // The activity is torn down and process state reset, so the widget must come back from its
        // stored row at the same cellX.
        controller.pause().stop().destroy();
        resetProcessState();
        launcher = startLauncher();
        View again = find(8093);
        assertTrue(again instanceof ClockDigitView);
        assertEquals(cellX, ((ItemInfo2) again.getTag()).cellX);
    }

    @Test
    public void weatherClockShowsTheTimeOnItsStandIn() {
        DigitalClockWidget view = (DigitalClockWidget) add(8094, 3, 1);
        assertTrue(view.getChildAt(0) instanceof LiuDigtalClock);
        TextView time = (TextView) ((LiuDigtalClock) view.getChildAt(0)).getChildAt(0);
        // The first child shows the current time in the device's time format. A minute boundary
        // between the two reads would make them differ.
        assertEquals(DateFormat.getTimeFormat(launcher).format(new java.util.Date()), time.getText().toString());
    }

    @Test
    public void boostWidgetCleansAndReportsWhatItReleased() throws Exception {
        // 1024 << 20 bytes makes 1024 MB available before cleaning.
        setAvailableMemory(1024L << 20);
        MemoryCleanWidget boost = (MemoryCleanWidget) add(8092, 1, 1);
        idle(1500);
        boost.findViewById(R.id.clear_view).performClick();
        // Over 2 GB released (and half a MB, so float rounding can't take the figure below).
        setAvailableMemory((4096L << 20) + (1L << 19));
        // After the tap, available memory rises to 4096.5 MB, so the release is 3072.5 MB and the
        // popup reports 3072. settle(8000) gives the cleaning its time on the looper.
        settle(8000);
        AdPopupDialog popup = (AdPopupDialog) ShadowDialog.getLatestDialog();
        assertNotNull(popup);
        assertEquals(context.getString(R.string.cleaner_widget_toast_have_release, 3072),
                ((TextView) popup.findViewById(R.id.clean_circle_message)).getText().toString());
        // In this run the popup's container holds no child views.
        assertEquals(0, ((ViewGroup) popup.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void cleanerWidgetShowsUsedAndFreeMemoryAndCleans() throws Exception {
        setAvailableMemory(1024L << 20);
        // 1024 MB free is shown as "1.00 GB", and after the clean 2048 MB is shown as "2.00 GB".
        // The figure is therefore in units of 1024 MB, with two decimals.
        View cleaner = add(8080, 4, 1);
        assertEquals(context.getString(R.string.cleaner_widget_memory_free, "1.00 GB"),
                ((TextView) cleaner.findViewById(R.id.last_mem)).getText().toString());
        setAvailableMemory(2048L << 20);
        cleaner.findViewById(R.id.part_fastclean).performClick();
        settle(5000);
        assertEquals(context.getString(R.string.cleaner_widget_memory_free, "2.00 GB"),
                ((TextView) cleaner.findViewById(R.id.last_mem)).getText().toString());
    }

    @Test
    public void superWidgetTileFromASavedRowPutsItsProvidersWidgetInItsPlace() throws Exception {
        ComponentName target = new ComponentName("com.norvemex.s10plus.launcher.s10lite.superwidget",
                "com.norvemex.s10plus.launcher.s10lite.superwidget.receiver.AppWidget_4X1");
        android.content.ContentValues tile = new android.content.ContentValues();
        // The row is written straight into the favorites provider: item type 5 and widget type
        // 8086, on screen 1 at cell (2, 1), spanning 2 by 1. The restart that follows makes the
        // loader bind it.
        tile.put(Favorites.ITEM_TYPE, 5);
        tile.put(Favorites.WIDGET_TYPE, 8086);
        tile.put(Favorites.CONTAINER, -100);
        tile.put(Favorites.SCREEN, 1);
        tile.put(Favorites.CELLX, 2);
        tile.put(Favorites.CELLY, 1);
        tile.put(Favorites.SPANX, 2);
        tile.put(Favorites.SPANY, 1);
        context.getContentResolver().insert(Favorites.CONTENT_URI, tile);
        controller.pause().stop().destroy();
        resetProcessState();
        launcher = startLauncher();
        // While the target package is not installed, a tap on the tile opens the package's store
        // page.
        find(8086).findViewById(R.id.app_custom).performClick();
        assertEquals("market://details?id=" + target.getPackageName(),
                shadowOf(launcher).getNextStartedActivity().getDataString());

        // Installing the package and registering its provider turns the tap into a bind request
        // started for a result.
        installApp(target.getPackageName(), "Super");
        android.appwidget.AppWidgetProviderInfo provider = new android.appwidget.AppWidgetProviderInfo();
        provider.provider = target;
        shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvider(provider);
        find(8086).findViewById(R.id.app_custom).performClick();
        Intent bind = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        assertEquals(target, bind.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        // Returning RESULT_OK replaces the tile: no 8086 view remains, and cell (2, 1) holds the
        // target provider's widget. That widget keeps the span of 2 and survives another restart.
        shadowOf(launcher).receiveResult(bind, Activity.RESULT_OK, new Intent());
        waitForLoader();
        assertEquals(null, find(8086));
        ItemInfo2 widget = (ItemInfo2) page().getChildAt(2, 1).getTag();
        assertEquals(target, widget.providerName);
        assertEquals(2, widget.spanX);
        controller.pause().stop().destroy();
        resetProcessState();
        launcher = startLauncher();
        assertEquals(target, ((ItemInfo2) page().getChildAt(2, 1).getTag()).providerName);
    }

    @Test
    public void contactWidgetFromThePanelPicksAContactWithANumberShowsItAndATapCallsIt() {
        // The phone numbers of the contacts: Bob has none.
        org.robolectric.fakes.RoboCursor phones = new org.robolectric.fakes.RoboCursor();
        phones.setColumnNames(java.util.Arrays.asList("display_name", "data1", "photo_id", "contact_id"));
        // Bob's number is empty, so the picker lists only Ann.
        phones.setResults(new Object[][] {{"Bob", "", 0L, 1L}, {"Ann", "5550100", 0L, 2L}});
        shadowOf(context.getContentResolver()).setCursor(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phones);
        tapPanelEntry(R.string.contact_widget_title);
        ContactsSelectActivity picker = open(ContactsSelectActivity.class);
        assertEquals(1, picker.getListAdapter().getCount());
        // Picking the single row adds the widget, which waitForLoader then binds.
        picker.getListView().performItemClick(null, 0, 0);
        waitForLoader();
        TextView bubble = find(8088).findViewById(R.id.contact_bubble_id);
        assertEquals("Ann", bubble.getText().toString());
        bubble.performClick();
        Intent call = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tap places a direct call to the stored number.
        assertEquals("tel:5550100", call.getDataString());
    }

    @Test
    public void aSavedContactWithNoPhotoAndASemicolonInItsNameIsShown() {
        // The record is saved under a fresh item id before add. The assertion holds only if the
        // added widget reads this record back, semicolon included.
        int id = (int) LauncherAppState.getLauncherProvider().generateNewItemId();
        ContactWidgetData contact = new ContactWidgetData();
        contact.setId(id);
        contact.setName("Ann;Lee");
        contact.setPhone("5550100");
        contact.setPhotoPath("");
        ContactPrefs.save(contact);
        TextView bubble = add(8088, 1, 1).findViewById(R.id.contact_bubble_id);
        assertEquals("Ann;Lee", bubble.getText().toString());
    }

    private <T extends Activity> T open(Class<T> type) {
        return open(type, launcher);
    }

    /**
     * Asserts that the next started activity is of the given class, then builds and sets it up
     * with that same intent. The intent is taken from the queue, so each open gets the next one.
     */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void photoFrameTakesAFrameAndACroppedPhoto() throws Exception {
        int id = (int) LauncherAppState.getLauncherProvider().generateNewItemId();
        // The frame picker is launched for a fresh item id. Picking the grid's second entry sends
        // ACTION_SELECT_RAHMEN as the first broadcast of the test.
        SelectRahmenActivity.launch(launcher, id, true);
        SelectRahmenActivity frames = open(SelectRahmenActivity.class);
        GridView grid = frames.findViewById(R.id.rahmen_grid);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(RahmenWidget.ACTION_SELECT_RAHMEN, shadowOf((Application) context).getBroadcastIntents().get(0).getAction());

        View widget = add(8087, 4, 3);
        ImageView image = widget.findViewById(R.id.rahmen);
        // The placed widget shows the front drawable of the rectangle frame.
        assertEquals(R.drawable.photo_frame_rectangle_front, shadowOf(image.getDrawable()).getCreatedFromResId());
        widget.findViewById(R.id.frame_view).performClick();
        SelectPhotoHideActivity hidden = open(SelectPhotoHideActivity.class);
        // The hidden activity asks for content for a result, and the test answers with the URI of
        // a 200 by 200 PNG it writes to the cache.
        Intent pick = shadowOf(hidden).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File photo = new java.io.File(context.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(hidden).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        CropPhotoActivity crop = open(CropPhotoActivity.class, hidden);
        // Confirming the crop stores the photo under the record's first file name in the app's
        // files. It also replaces the frame image with a bitmap 120 pixels wide that no longer
        // comes from a resource.
        crop.findViewById(R.id.action).performClick();
        idle(10);
        String file = new FrameStore(context).getRecord(id).getFileNames().get(0);
        assertTrue(context.getFileStreamPath(file).exists());
        assertEquals(-1, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void freeStyleWidgetTakesAStyleSettingsAndAppsAndLaunchesThem() throws Exception {
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        int id = (int) LauncherAppState.getLauncherProvider().generateNewItemId();
        FreeStyleSelectStyleActivity.startSelectStyle(launcher, id, true);
        FreeStyleSelectStyleActivity styles = open(FreeStyleSelectStyleActivity.class);
        styles.findViewById(R.id.ring_style).performClick();
        // The request is only peeked, so its intent is still at hand for receiveResult once the
        // settings finish.
        Intent settingsIntent = shadowOf(styles).peekNextStartedActivityForResult().intent;
        FreeStyleSettingActivity settings = open(FreeStyleSettingActivity.class, styles);
        ((SeekBar) settings.findViewById(R.id.application_count)).setProgress(1);
        ((SeekBar) settings.findViewById(R.id.widget_size)).setProgress(50);
        ((SeekBar) settings.findViewById(R.id.column_size)).setProgress(1);
        // With application_count at 1 the shape offers 4 slots, and tapping slot 0 opens the app
        // picker.
        ViewGroup shape = settings.findViewById(R.id.shape);
        assertEquals(4, shape.getChildCount());
        shape.getChildAt(0).performClick();
        AppsSelectActivity apps = open(AppsSelectActivity.class, settings);
        ViewGroup pages = apps.findViewById(R.id.apps_content);
        // The app pages load asynchronously, so up to 100 settle rounds wait for the first page.
        for (int i = 0; i < 100 && pages.getChildCount() == 0; i++) {
            settle(10);
        }
        ((ViewGroup) pages.getChildAt(0)).getChildAt(0).performClick();
        apps.findViewById(R.id.button_ok).performClick();
        idle(10);
        // The first app in the picker is Notes, and it becomes the slot's tag.
        assertEquals(notes, shape.getChildAt(0).getTag());
        settings.findViewById(R.id.ok).performClick();
        // The settings result code is handed back to the style picker, whose last broadcast must
        // carry EXTRA_IS_DROP_WIDGET set to true.
        shadowOf(styles).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), null);
        java.util.List<Intent> sent = shadowOf((Application) context).getBroadcastIntents();
        assertTrue(sent.get(sent.size() - 1).getBooleanExtra(FreeStyleStore.EXTRA_IS_DROP_WIDGET, false));
        // Progress 50 on widget_size is stored as 80, and progress 1 on column_size as 3.
        assertEquals(80, FreeStyleStore.getWidgetSize(context, id));
        assertEquals(3, FreeStyleStore.getColumnSize(context, id));

        View widget = add(8091, 4, 3);
        ViewGroup slots = widget.findViewById(R.id.shape);
        assertEquals(4, slots.getChildCount());
        slots.getChildAt(0).performClick();
        // The placed widget shows the same four slots, and a tap on the first starts Notes.
        assertEquals(notes, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    /** Long-presses the widget and lets it go over the remove target. */
    private void remove(View widget) {
        // The press starts at the widget's centre in drag-layer coordinates, and the long click
        // starts the drag. The move and release then land on the centre of the delete target's
        // text.
        Rect r = new Rect();
        launcher.getDragLayer().getDescendantRect(widget, r);
        touch(MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        widget.performLongClick();
        idle(10);
        launcher.getDragLayer().getDescendantRect(launcher.findViewById(R.id.delete_target_text), r);
        touch(MotionEvent.ACTION_MOVE, r.centerX(), r.centerY());
        touch(MotionEvent.ACTION_UP, r.centerX(), r.centerY());
        waitForLoader();
    }

    private void touch(int action, int x, int y) {
        long now = android.os.SystemClock.uptimeMillis();
        // The event has meta state 0 and is recycled after dispatch, since obtain takes it from a
        // shared pool.
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        launcher.getDragLayer().dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void removingAWidgetClearsItsStoredData() {
        // The contact's photo is a real file, so its deletion can be checked.
        String photo = FrameImageIo.saveBitmap(context, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        int contactId = (int) LauncherAppState.getLauncherProvider().generateNewItemId();
        ContactWidgetData contact = new ContactWidgetData();
        contact.setId(contactId);
        contact.setName("Ann");
        contact.setPhone("5550100");
        contact.setPhotoPath(photo);
        ContactPrefs.save(contact);
        // Removing the contact widget must delete both its stored record and its photo file.
        remove(add(8088, 1, 1));
        assertEquals(null, new ContactPrefs(context).load(contactId));
        assertFalse(context.getFileStreamPath(photo).exists());

        int frameId = (int) LauncherAppState.getLauncherProvider().generateNewItemId();
        FrameRecord record = new FrameRecord();
        record.setWidgetId(frameId);
        record.setFrameType("Love");
        new FrameStore(context).saveRecord(record);
        // The frame record saved under a fresh id must be gone once its widget is removed.
        remove(add(8087, 4, 3));
        assertEquals(null, new FrameStore(context).getRecord(frameId));

        int styleId = (int) LauncherAppState.getLauncherProvider().generateNewItemId();
        // A span count of 101 is stored under the id, and after removal the style type reads 0.
        FreeStyleStore.setSpanCount(context, styleId, 101);
        remove(add(8091, 4, 3));
        assertEquals(0, FreeStyleStore.getStyleType(context, styleId));
    }

    /** Robolectric's own wallpaper shadow does not load with this android-all; the wallpaper is plain white. */
    @Implements(android.app.WallpaperManager.class)
    public static class PlainWallpaperManager {
        @Implementation
        protected android.graphics.drawable.Drawable getDrawable() {
            return new android.graphics.drawable.ColorDrawable(0xFFFFFFFF);
        }
    }
}
