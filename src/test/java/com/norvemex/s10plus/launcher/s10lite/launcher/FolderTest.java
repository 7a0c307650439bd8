/*
 * Robolectric tests that run a launcher holding one folder and check both the views and the
 * favorites rows in the content provider. Each test starts from startWithFolder, which seeds the
 * provider and installs two apps before the launcher starts, so the page and the folder already
 * exist when the test looks them up. Interaction goes through helpers: open clicks the icon and
 * lets animations finish, touch, tap and drag send MotionEvents to the drag layer, and containerOf
 * and titleInDatabase read rows back, returning a sentinel once a row is gone.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FolderTest extends LauncherTestCase {
    /**
     * Set by startWithFolder, so each helper that uses it needs that call to have run first.
     */
    private Launcher launcher;
    private ComponentName mail;
    private ComponentName maps;

    /**
     * Advances the main looper's clock, so posted animations and delayed tasks run without real
     * waiting.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void pref(String key, String value) {
        // commit() writes synchronously, so the launcher sees the value as soon as it next reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    /** Folder 10 "Work" at cell (0, 0) of screen 1 (type 2, or -2 for a super folder), holding Maps and Mail. */
    private FolderIcon startWithFolder(int itemType) {
        // Clearing the new-install state and the terms screen lets the launcher open straight onto
        // the home screen.
        LauncherApplication.clearNewInstall(context);
        LauncherSettings.setShowTerms(context, false);
        ContentValues values = new ContentValues();
        values.put(Favorites._ID, 10L);
        values.put(Favorites.ITEM_TYPE, itemType);
        values.put(Favorites.TITLE, "Work");
        values.put(Favorites.CONTAINER, -100L);
        values.put(Favorites.SCREEN, 1L);
        values.put(Favorites.CELLX, 0);
        values.put(Favorites.CELLY, 0);
        values.put(Favorites.SPANX, 1);
        values.put(Favorites.SPANY, 1);
        // The folder row is inserted before the launcher starts, so the loader places it at screen
        // 1, cell (0, 0), on first load.
        context.getContentResolver().insert(Favorites.CONTENT_URI, values);
        mail = installApp("com.example.mail", "Mail");
        maps = installApp("com.example.maps", "Maps");
        // Both icons name container 10, the folder's _ID. Mail is saved at x 1 and Maps at x 0,
        // which is why item view 0 is Maps and view 1 is Mail in the tests below.
        saveIcon(1, mail, 10, 0, 1, 0);
        saveIcon(2, maps, 10, 0, 0, 0);
        launcher = startLauncher();
        return (FolderIcon) page().getChildAt(0, 0);
    }

    private CellLayout page() {
        return launcher.getWorkspace().getScreenWithId(1);
    }

    private Folder open(FolderIcon icon) {
        // The second of idle lets the open animation finish, and the result is null if no folder
        // opened.
        icon.performClick();
        idle(1000);
        return launcher.getOpenFolder();
    }

    private long containerOf(long id) {
        try (Cursor c = context.getContentResolver().query(Favorites.getContentUri(id), null, null, null, null)) {
            // Long.MIN_VALUE marks a row that no longer exists, which is how the tests detect
            // deleted items and folders.
            return c.moveToFirst() ? c.getLong(c.getColumnIndexOrThrow(Favorites.CONTAINER)) : Long.MIN_VALUE;
        }
    }

    @Test
    public void folderIconShowsItsPreviewStyleShapeAndColour() {
        // Both preferences are written before startWithFolder, so the icon is built with them. The
        // colour key ends in 10 to match the folder's _ID.
        pref("pref_key_folder_preview_background", "3");
        context.getSharedPreferences(com.liblauncher.prefs.PrefsHelper.getPrefsName(context), 0).edit()
                .putInt("folder_icon_color_10", FolderColor.FOLDER_COLOR_2.color).commit();
        FolderIcon icon = startWithFolder(2);
        assertEquals("Work", titleOf(icon));
        assertEquals(2, icon.getInfo().contents.size());
        assertTrue(icon.previewStyle instanceof TopFourPreviewStyle);
        assertNotNull(icon.previewBackground.getDrawable().getColorFilter());
        assertEquals(FolderColor.FOLDER_COLOR_2.color, icon.getInfo().iconColor);
    }

    @Test
    public void folderOpensAndClosesWithEachAnimationAndLaunchesAnApp() {
        FolderIcon icon = startWithFolder(2);
        // The same icon is opened and closed once per transition style, and each round must leave
        // no folder open before the next one.
        for (String style : new String[] {"Zoom", "Circle", "CircleSpeedy", "SlideUp"}) {
            pref("pref_folder_transition_animation", style);
            Folder folder = open(icon);
            assertSame(icon.folder, folder);
            assertEquals(2, folder.mState);
            assertTrue(icon.getInfo().opened);
            launcher.closeFolder();
            idle(1000);
            assertNull(launcher.getOpenFolder());
        }
        Folder folder = open(icon);
        // Item view 1 is Mail, so the started activity must be Mail's component.
        folder.getItemViews().get(1).performClick();
        assertEquals(mail, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void backHomeAndATapOutsideCloseTheOpenFolder() {
        FolderIcon icon = startWithFolder(2);
        open(icon);
        // The hint shown on the first open is dismissed before back is pressed, so the back press
        // acts on the folder.
        launcher.getActiveCling().findViewById(R.id.cling_dismiss).performClick();
        launcher.onBackPressed();
        idle(1000);
        assertNull(launcher.getOpenFolder());
        open(icon);
        // Delivering a HOME intent to the running activity has the same effect as pressing the
        // home key.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        idle(1000);
        assertNull(launcher.getOpenFolder());
        Folder folder = open(icon);
        Rect hotseat = new Rect();
        launcher.getDragLayer().getDescendantRect(launcher.getHotseat(), hotseat);
        // Precondition for the tap below: the hotseat's centre must lie outside the folder's
        // bounds for it to count as a tap outside.
        assertFalse(new Rect(folder.getLeft(), folder.getTop(), folder.getRight(), folder.getBottom())
                .contains(hotseat.centerX(), hotseat.centerY()));
        touch(MotionEvent.ACTION_DOWN, new int[] {hotseat.centerX(), hotseat.centerY()});
        touch(MotionEvent.ACTION_UP, new int[] {hotseat.centerX(), hotseat.centerY()});
        idle(1000);
        assertNull(launcher.getOpenFolder());
    }

    @Test
    public void folderHintIsDismissedOnceAndTheOpenFolderComesBackWithTheLauncher() throws Exception {
        open(startWithFolder(2));
        Cling cling = launcher.getActiveCling();
        cling.findViewById(R.id.cling_dismiss).performClick();
        idle(500);
        assertEquals(View.GONE, cling.getVisibility());
        // The dismissed flag may be stored later than the click, so this polls for at most 200 × 5
        // ms = 1 s before recreating.
        for (int i = 0; i < 200 && !launcher.sharedPrefs.getBoolean(Launcher.FOLDER_CLING_DISMISSED_KEY, false); i++) {
            Thread.sleep(5);
        }
        // After recreation the loader must finish before the restored open folder and the absent
        // hint can be checked.
        launcher = controller.recreate().get();
        waitForLoader();
        assertEquals(10L, launcher.getOpenFolder().mInfo.id);
        assertNull(launcher.getActiveCling());
    }

    private String titleInDatabase(long id) {
        try (Cursor c = context.getContentResolver().query(Favorites.getContentUri(id), null, null, null, null)) {
            return c.moveToFirst() ? c.getString(c.getColumnIndexOrThrow(Favorites.TITLE)) : null;
        }
    }

    @Test
    public void renameStoresTheTitleAndAnEmptyNameShowsTheHint() {
        FolderIcon icon = startWithFolder(2);
        Folder folder = open(icon);
        folder.mFolderNameEdit.setText("Games");
        // IME_ACTION_DONE commits the name, and waitForLoader lets the database write land before
        // the row is read.
        folder.onEditorAction(folder.mFolderNameEdit, EditorInfo.IME_ACTION_DONE, null);
        waitForLoader();
        assertEquals("Games", titleOf(icon));
        assertEquals("Games", titleInDatabase(10));
        // An empty name is kept as an empty title, and the edit field falls back to showing the
        // hint string.
        folder.mFolderNameEdit.setText("");
        folder.onEditorAction(folder.mFolderNameEdit, EditorInfo.IME_ACTION_DONE, null);
        assertEquals("", icon.getInfo().title.toString());
        assertEquals(launcher.getString(R.string.folder_hint_text), folder.mFolderNameEdit.getHint().toString());
    }

    @Test
    public void addButtonShowsItsGuideOnceThenThePickerWhoseAppsJoinTheFolder() {
        FolderIcon icon = startWithFolder(2);
        Folder folder = open(icon);
        View add = folder.findViewById(R.id.folder_outer_add_button_container);
        View button = ((android.view.ViewGroup) add).getChildAt(0);
        // A finger's taps, as the window gets them: the button lies inside the open folder.
        setInTouchMode(button);
        // The first tap shows a guide dialog instead of starting the picker. Only the tap after
        // that dismissal starts ChoseAppsActivity.
        tap(centerOf(button));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        tap(centerOf(button));
        assertSame(folder, launcher.getOpenFolder());
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ChoseAppsActivity.class.getName(), started.intent.getComponent().getClassName());
        // Clock is installed after the picker opened, so it comes back as a new app that is not
        // yet in the folder.
        ComponentName clock = installApp("com.example.clock", "Clock");
        // Maps, ticked when the picker opened, comes back un-ticked: it leaves the folder.
        shadowOf(launcher).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("intent_key_apps", mail.flattenToString() + ";" + clock.flattenToString() + ";"));
        waitForLoader();
        // Mail stays and Clock is added at index 1, which still gives 2 items. Maps' row (id 2) is
        // deleted, so containerOf returns the sentinel.
        assertEquals(2, icon.getInfo().contents.size());
        AppInfo2 added = icon.getInfo().contents.get(1);
        assertEquals(clock, added.intent.getComponent());
        assertEquals(2, folder.getItemCount());
        assertEquals(10L, containerOf(added.id));
        assertEquals(Long.MIN_VALUE, containerOf(2));

        // Un-ticked down to one app, the open folder closes and that app takes its place, once.
        button.performClick();
        shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("intent_key_apps", clock.flattenToString() + ";"));
        waitForLoader();
        idle(1000);
        assertNull(launcher.getOpenFolder());
        assertEquals("Clock", titleOf(page().getChildAt(0, 0)));
        assertEquals(1, page().getShortcutsAndWidgets().getChildCount());
    }

    @Test
    public void sortByNameOrdersTheClassicFolderAndKeepsTheOrder() {
        // The classic style lays items out in mContent's cells, which is what the positions below
        // are read from.
        pref("pref_folder_style", "android_native_style");
        FolderIcon icon = startWithFolder(2);
        Folder folder = open(icon);
        assertEquals("Maps", titleOf(folder.mContent.getChildAt(0, 0)));
        folder.findViewById(R.id.menu_button).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(Folder.SORT_APP, 0);
        waitForLoader();
        // Sorting by name puts "Mail" before "Maps" ('i' < 'p'), and the folder id is recorded as
        // the string "10".
        assertEquals("Mail", titleOf(folder.mContent.getChildAt(0, 0)));
        assertTrue(LauncherSettings.getSortedFolderIds(context).contains("10"));
    }

    @Test
    public void colourPickerTintsTheIconAndIsKept() {
        FolderIcon icon = startWithFolder(2);
        Folder folder = open(icon);
        // The option button reveals the colour picker, and choosing colour 3 both tints the
        // preview and stores the colour under folder_icon_color_10.
        folder.findViewById(R.id.folder_option_btn).performClick();
        assertEquals(View.VISIBLE, folder.mColorPickerView.getVisibility());
        folder.findViewById(R.id.folder_color_3).performClick();
        assertEquals(FolderColor.FOLDER_COLOR_3.color, icon.getInfo().iconColor);
        assertNotNull(icon.previewBackground.getDrawable().getColorFilter());
        assertEquals(FolderColor.FOLDER_COLOR_3.color, context.getSharedPreferences(
                com.liblauncher.prefs.PrefsHelper.getPrefsName(context), 0).getInt("folder_icon_color_10", 0));
    }

    @Test
    public void superFolderShowsItsAppsAndLaunchesOne() {
        // Item type -2 draws the folder as a super folder. With only two apps, preview slots 1 and
        // 2 have drawables and slot 3 stays empty, and slot 1 launches Maps, the first app.
        FolderIcon icon = startWithFolder(-2);
        ImageView first = (ImageView) icon.findViewById(R.id.preview_image_1);
        assertNotNull(first.getDrawable());
        assertNotNull(((ImageView) icon.findViewById(R.id.preview_image_2)).getDrawable());
        assertNull(((ImageView) icon.findViewById(R.id.preview_image_3)).getDrawable());
        first.performClick();
        assertEquals(maps, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    private void touch(int action, int[] at) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the event is recycled once the drag
        // layer has handled it.
        MotionEvent ev = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
        launcher.getDragLayer().dispatchTouchEvent(ev);
        ev.recycle();
    }

    private void tap(int[] at) {
        touch(MotionEvent.ACTION_DOWN, at);
        touch(MotionEvent.ACTION_UP, at);
        // idle(0) runs tasks already queued by the touch without moving the clock forward.
        idle(0);
    }

    private int[] centerOf(View view) {
        Rect r = new Rect();
        launcher.getDragLayer().getDescendantRect(view, r);
        return new int[] {r.centerX(), r.centerY()};
    }

    /** The window takes touches, as after a finger touched the screen. */
    private static void setInTouchMode(View view) {
        try {
            // Reads the view's attach info, so the view must be attached to a window or field.get
            // returns null and the next line fails.
            java.lang.reflect.Field field = View.class.getDeclaredField("mAttachInfo");
            field.setAccessible(true);
            Object attachInfo = field.get(view);
            java.lang.reflect.Field touchMode = attachInfo.getClass().getDeclaredField("mInTouchMode");
            touchMode.setAccessible(true);
            touchMode.setBoolean(attachInfo, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Long-presses the view, moves over the target, waits (ms) and lifts the finger there. */
    private void drag(View view, int[] to, long dwell) {
        setInTouchMode(view);
        touch(MotionEvent.ACTION_DOWN, centerOf(view));
        // A long click after the down starts the drag. The two moves are split by dwell, so hover
        // actions that wait on a timer can fire before the finger lifts.
        view.performLongClick();
        idle(0);
        touch(MotionEvent.ACTION_MOVE, to);
        idle(dwell);
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
        // The loader wait lets database writes finish, and a second of idle lets drop animations
        // settle.
        waitForLoader();
        idle(1000);
    }

    @Test
    public void dragInsideTheFolderReordersItsItems() {
        FolderIcon icon = startWithFolder(2);
        Folder folder = open(icon);
        View maps = folder.getItemViews().get(0);
        View mail = folder.getItemViews().get(1);
        // After a 400 ms hover over Mail, Maps moves to rank 1 and cell x 1, and Mail becomes item
        // view 0.
        drag(maps, centerOf(mail), 400);
        assertEquals(1, ((ItemInfo) maps.getTag()).rank);
        assertSame(mail, folder.getItemViews().get(0));
        assertEquals(1, ((ItemInfo) maps.getTag()).cellX);
    }

    @Test
    public void draggingAnItemOutLeavesTheOtherInTheFoldersPlace() {
        FolderIcon icon = startWithFolder(2);
        Folder folder = open(icon);
        View maps = folder.getItemViews().get(0);
        Rect r = new Rect();
        launcher.getDragLayer().getDescendantRect(launcher.getHotseat(), r);
        // Maps dropped on the hotseat gets container -101. The folder, left with one item, is
        // removed, and Mail takes its cell with container -100.
        drag(maps, new int[] {r.centerX(), r.centerY()}, 1000);
        assertNull(launcher.getOpenFolder());
        assertFalse(page().getChildAt(0, 0) instanceof FolderIcon);
        assertEquals("Mail", titleOf(page().getChildAt(0, 0)));
        assertEquals(-100L, containerOf(1));
        assertEquals(-101L, containerOf(2));
        assertEquals(Long.MIN_VALUE, containerOf(10));
    }

    @Test
    public void anItemDraggedOutOfTheFolderOntoRemoveIsDeleted() {
        View maps = open(startWithFolder(2)).getItemViews().get(0);
        // The drag is done by hand with a single move and no dwell before lifting, unlike the drag
        // helper, which moves twice.
        setInTouchMode(maps);
        touch(MotionEvent.ACTION_DOWN, centerOf(maps));
        maps.performLongClick();
        idle(0);
        int[] remove = centerOf(launcher.findViewById(R.id.delete_target_text));
        touch(MotionEvent.ACTION_MOVE, remove);
        touch(MotionEvent.ACTION_UP, remove);
        waitForLoader();
        idle(1000);
        // Maps' row is deleted, and Mail, the one item left, replaces the folder on the page.
        assertEquals(Long.MIN_VALUE, containerOf(2));
        assertEquals("Mail", titleOf(page().getChildAt(0, 0)));
        assertEquals(-100L, containerOf(1));
    }

    @Test
    public void droppingAnIconOnAFolderAddsItAndOnAnIconMakesAFolder() {
        FolderIcon icon = startWithFolder(2);
        ComponentName clock = installApp("com.example.clock", "Clock");
        saveIcon(3, clock, -100, 1, 1, 0);
        saveIcon(4, installApp("com.example.notes", "Notes"), -100, 1, 2, 0);
        saveIcon(5, installApp("com.example.calc", "Calc"), -100, 1, 3, 0);
        // The launcher is restarted so the loader picks up the three icons saved after the first
        // start.
        controller.pause().stop().destroy();
        launcher = startLauncher();
        icon = (FolderIcon) page().getChildAt(0, 0);
        // Dropping Clock from (1, 0) onto the folder with no dwell adds it as the third item, sets
        // its container to 10 and empties its cell.
        drag(page().getChildAt(1, 0), centerOf(page().getChildAt(0, 0)), 0);
        assertEquals(3, icon.getInfo().contents.size());
        assertEquals(10L, containerOf(3));
        assertNull(page().getChildAt(1, 0));

        // A left-over cover entry for the next id: the new folder starts with no item views.
        LauncherSettings.saveCoverFolders(context, ":11;");
        // Notes, hovered for 100 ms over Calc, creates a new folder at Calc's cell (3, 0). Both
        // apps get the new folder's id as their container, and the folder itself gets container
        // -100.
        drag(page().getChildAt(2, 0), centerOf(page().getChildAt(3, 0)), 100);
        FolderIcon created = (FolderIcon) page().getChildAt(3, 0);
        assertEquals(2, created.getInfo().contents.size());
        assertNull(page().getChildAt(2, 0));
        assertEquals(created.getInfo().id, containerOf(4));
        assertEquals(created.getInfo().id, containerOf(5));
        assertEquals(-100L, containerOf(created.getInfo().id));
    }
}
