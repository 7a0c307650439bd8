/*
 * Robolectric tests that drive the launcher's edit panel and item menus with clicks and raw touch
 * events, then check the live views and the Favorites rows in the content provider. Every test
 * begins from the state built in the @Before method, which saves the one installed Mail app twice
 * and then starts the launcher. The view search by tag title, the row counter and the
 * long-press-then-pick helper are shared by all tests. Several tests stop and restart the activity
 * through controller, so what they assert after the restart must have come from stored data rather
 * than from views still in memory.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditPanelTest extends LauncherTestCase {
    /**
     * Replaced each time a test restarts the activity, so views must be looked up again on the new
     * instance after every startLauncher.
     */
    private Launcher launcher;
    private ComponentName mail;

    @Before
    public void startOnSavedDesktop() {
        LauncherApplication.clearNewInstall(context);
        // Both settings are written before startLauncher, so the first launch already sees them.
        LauncherSettings.setShowTerms(context, false);
        mail = installApp("com.example.mail", "Mail");
        // Row 1 is the only Mail row in container -100, so desktopRows starts at 1 and the panel
        // test's expected 2 is this row plus the one it adds.
        saveIcon(1, mail, -100, 1, 0, 0);
        // Row 2 sits in container -101, so desktopRows never counts it; that is why the remove
        // test expects 0 rows left.
        saveIcon(2, mail, -101, 0, 0, 0);
        launcher = startLauncher();
    }

    /**
     * Depth-first, pre-order search that returns the first view whose ItemInfo tag title equals
     * the given text, or null when none matches; callers click the result directly, so a missing
     * title fails the test with a NullPointerException.
     */
    private static View find(View view, String title) {
        if (view.getTag() instanceof ItemInfo && title.equals(String.valueOf(((ItemInfo) view.getTag()).title))) {
            return view;
        }
        // The instanceof check is part of the loop condition, so a leaf view ends the loop before
        // any cast is made.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Counts the Favorites rows in container -100 that also match the given SQL fragment, which is
     * appended as it stands; "1=1" counts every row in that container. The cursor is closed by
     * try-with-resources.
     */
    private int desktopRows(String where) {
        try (Cursor c = context.getContentResolver().query(Favorites.CONTENT_URI, null,
                Favorites.CONTAINER + "=-100 AND " + where, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void editPanelEntriesAddAnAppAndTheToolBoxToTheDesktop() {
        // A finger held on empty desktop space opens the overview with its panel.
        long now = SystemClock.uptimeMillis();
        // DOWN, a one-second idle so the long-press timeout can fire, then UP with the same down
        // time, so both events read as one held touch at (300, 10).
        touch(launcher.getWorkspace(), MotionEvent.ACTION_DOWN, now, 300, 10);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        touch(launcher.getWorkspace(), MotionEvent.ACTION_UP, now, 300, 10);
        View panel = launcher.findViewById(R.id.edit_mode_paged_view);
        find(panel, "Mail").performClick();
        // Waits so the row the click writes can be read by the query below.
        waitForLoader();
        assertEquals(2, desktopRows(Favorites.ITEM_TYPE + "=0"));

        find(panel, launcher.getString(R.string.tool_box_widget_title)).performClick();
        waitForLoader();
        View toolBox = find(launcher.getWorkspace(), launcher.getString(R.string.tool_box_widget_title));
        assertNotNull(toolBox);
        // The tool box is found on the workspace by the same title the panel entry carries, and it
        // must arrive holding 7 entries.
        assertEquals(7, ((FolderInfo) toolBox.getTag()).contents.size());

        // A tool's shortcut comes back to the launcher, which runs it: the help tool opens help.
        Intent help = null;
        // Keeps the last tool whose title matches the help name.
        for (ItemInfo tool : ((FolderInfo) toolBox.getTag()).contents) {
            if (launcher.getString(R.string.help_app_name).equals(String.valueOf(tool.title))) {
                help = ((AppInfo2) tool).intent;
            }
        }
        // The help intent resolves to Launcher itself, so delivering it through newIntent stands
        // in for the system routing it back to the running launcher.
        assertEquals(Launcher.class.getName(),
                launcher.getPackageManager().resolveActivity(help, 0).activityInfo.name);
        controller.newIntent(help);
        assertEquals(com.norvemex.s10plus.launcher.s10lite.launcher.util.HelpActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // After a restart it is still the tool box, by its name.
        controller.pause().stop().destroy();
        launcher = startLauncher();
        toolBox = find(launcher.getWorkspace(), launcher.getString(R.string.tool_box_widget_title));
        assertTrue(((FolderInfo) toolBox.getTag()).isToolBox);
        assertEquals(7, ((FolderInfo) toolBox.getTag()).contents.size());
    }

    @Test
    public void mostUsedFolderHoldsTheStartedAppsMostUsedFirstOnceAndComesBack() {
        ComponentName maps = installApp("com.example.maps", "Maps");
        // Maps and Notes join Mail on screen 1 at cells (1, 0) and (2, 0), and the restart is
        // needed because the running launcher loaded before these rows existed.
        saveIcon(3, maps, -100, 1, 1, 0);
        ComponentName notes = installApp("com.example.notes", "Notes");
        saveIcon(4, notes, -100, 1, 2, 0);
        controller.pause().stop().destroy();
        launcher = startLauncher();
        CellLayout page = launcher.getWorkspace().getScreenWithId(1);
        // Start counts: Maps 1, Notes 1, Mail 2. Once Notes is removed, the folder should
        // therefore hold Mail then Maps.
        page.getChildAt(1, 0).performClick();
        page.getChildAt(2, 0).performClick();
        page.getChildAt(0, 0).performClick();
        page.getChildAt(0, 0).performClick();
        // Notes, started once, is uninstalled: the folder leaves it out.
        shadowOf(context.getPackageManager()).removeActivity(notes);
        shadowOf(context.getPackageManager()).removePackage("com.example.notes");
        // Removing the package from the package manager alone is not enough; the broadcast is what
        // tells the launcher.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
        waitForLoader();

        String mostUsed = launcher.getString(R.string.editmode_mostuse_folder_title);
        // A long click on the workspace opens the same panel that the held touch opens in the
        // first test.
        assertTrue(launcher.getWorkspace().performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        View panel = launcher.findViewById(R.id.edit_mode_paged_view);
        find(panel, mostUsed).performClick();
        waitForLoader();
        // The second tap on the entry only shows the already-have message; the single row of type
        // -3 checked below confirms that no second folder was written.
        find(panel, mostUsed).performClick();
        assertEquals(launcher.getString(R.string.mostuse_folder_ishave_dialog_msg),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, desktopRows(Favorites.ITEM_TYPE + "=-3"));
        // The folder is looked up by the folder_name title, not by the panel entry's title.
        assertEquals(2, ((FolderInfo) find(launcher.getWorkspace(), launcher.getString(R.string.folder_name)).getTag()).contents.size());

        controller.pause().stop().destroy();
        launcher = startLauncher();
        FolderInfo folder = (FolderInfo) find(launcher.getWorkspace(), launcher.getString(R.string.folder_name)).getTag();
        assertEquals(-3, folder.itemType);
        // Most-used order: Mail, started twice, comes before Maps, started once.
        assertEquals(mail, folder.contents.get(0).intent.getComponent());
        assertEquals(maps, folder.contents.get(1).intent.getComponent());
        assertEquals(2, folder.contents.size());
    }

    private void touch(View view, int action, long down, int x, int y) {
        // Event time is taken at the moment of dispatch while the down time comes from the caller,
        // so a DOWN and an UP given the same down time form one gesture; meta state is 0.
        MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /** Long-presses the icon and lets go where it was: its menu opens; the entry is picked. */
    private void pickFromItemMenu(View icon, String entry) {
        Rect r = new Rect();
        // The rectangle is in DragLayer coordinates, because both touches below are dispatched to
        // the DragLayer.
        launcher.getDragLayer().getDescendantRect(icon, r);
        long now = SystemClock.uptimeMillis();
        touch(launcher.getDragLayer(), MotionEvent.ACTION_DOWN, now, r.centerX(), r.centerY());
        // The long press is fired between DOWN and UP, and the UP lands on the DOWN's point, so
        // the release is treated as happening without any movement.
        icon.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        touch(launcher.getDragLayer(), MotionEvent.ACTION_UP, now, r.centerX(), r.centerY());
        waitForLoader();
        // The newest dialog is taken as the menu; the cast fails if some other kind of dialog came
        // last.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Every list row whose text equals the entry is clicked, with its position also passed as
        // the id. If no row matches, nothing happens here and the caller's later asserts fail
        // instead.
        for (int i = 0; i < menu.getListView().getCount(); i++) {
            if (entry.equals(String.valueOf(menu.getListView().getItemAtPosition(i)))) {
                menu.getListView().performItemClick(null, i, i);
            }
        }
        waitForLoader();
    }

    @Test
    public void itemMenuOfADesktopIconShowsAppInfoAndRemovesIt() {
        pickFromItemMenu(launcher.getWorkspace().getScreenWithId(1).getChildAt(0, 0), "App info");
        Intent info = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        // The data is a "package:" URI, so its scheme-specific part is the bare package name.
        assertEquals("com.example.mail", info.getData().getSchemeSpecificPart());

        pickFromItemMenu(launcher.getWorkspace().getScreenWithId(1).getChildAt(0, 0), "Remove");
        assertEquals(0, desktopRows("1=1"));
        assertEquals(null, launcher.getWorkspace().getScreenWithId(1).getChildAt(0, 0));
    }

    @Test
    public void iconRenamedInTheEditorKeepsItsTitleAfterARestart() {
        pickFromItemMenu(launcher.getWorkspace().getScreenWithId(1).getChildAt(0, 0), "Edit");
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.icon_edit_title)).setText("Post");
        // The positive button commits the new title.
        editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForLoader();
        // The restart proves that the title was stored and is not only shown.
        controller.pause().stop().destroy();
        launcher = startLauncher();
        assertEquals("Post", titleOf(launcher.getWorkspace().getScreenWithId(1).getChildAt(0, 0)));
    }

    @Test
    public void resizeFrameGrowsAWidgetUpToTheGridsEdgeAndSavesItsSpan() {
        // The widget is placed in container -100, screen 1, at cell (0, 2), spanning 2 by 1.
        assertTrue(launcher.addCustomWidget(new WidgetItemInfo(WidgetCatalog.createWidgetInfo(8093)), -100L, 1L,
                new int[] {0, 2}, new int[] {2, 1}));
        waitForLoader();
        CellLayout page = launcher.getWorkspace().getScreenWithId(1);
        View widget = page.getChildAt(0, 2);
        pickFromItemMenu(widget, "Resize");
        DragLayer dragLayer = launcher.getDragLayer();
        // The resize frame is taken to be the most recently added DragLayer child.
        View frame = dragLayer.getChildAt(dragLayer.getChildCount() - 1);
        assertTrue(frame instanceof AppWidgetResizeFrame);

        // Two cells wider than the grid has room for, one row down: it stops at the grid's edge.
        int dx = page.getCellWidth() * (page.getCountX() + 2);
        // The events have down time 0, an UP at time 10 and no MOVE in between; the frame works
        // out the resize from the DOWN and UP points alone.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10 + dx, 10 + page.getCellHeight(), 0));
        waitForLoader();
        // The tag is the widget's own ItemInfo, so it already holds the spans written by the
        // resize.
        ItemInfo item = (ItemInfo) widget.getTag();
        assertEquals(page.getCountX(), item.spanX);
        assertEquals(2, item.spanY);
        // The span is also read back from the stored row, to show that it was saved.
        try (Cursor c = context.getContentResolver().query(Favorites.CONTENT_URI, null,
                Favorites._ID + "=?", new String[] {String.valueOf(item.id)}, null)) {
            c.moveToFirst();
            assertEquals(page.getCountX(), c.getInt(c.getColumnIndexOrThrow(Favorites.SPANX)));
        }
    }

    @Test
    public void gestureSavedInTheDockGesturesDialogRunsOnASwipe() {
        // Maps is installed but not placed anywhere; it only becomes the target picked for the
        // swipe.
        ComponentName maps = installApp("com.example.maps", "Maps");
        HotseatCellLayout dock = (HotseatCellLayout) launcher.findViewById(R.id.hotseat);
        View icon = dock.getChildAt(0, 0);
        pickFromItemMenu(icon, "Gestures");
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dockSwipeUpSpinner).performClick();
        // Clicking the spinner starts a chooser activity, and its result is returned in the
        // "component" extra as package;class;label.
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        shadowOf(launcher).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("component",
                maps.getPackageName() + ";" + maps.getClassName() + ";Maps"));
        // The newest dialog at this point is the gestures dialog, and its positive button saves
        // the choice.
        AlertDialog gestures = (AlertDialog) ShadowDialog.getLatestDialog();
        gestures.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        long now = SystemClock.uptimeMillis();
        // Swipes from 2 px above the dock's bottom edge up to one dock height above its top, at
        // the icon's centre x, using the same down time and no MOVE.
        int x = icon.getLeft() + icon.getWidth() / 2;
        touch(dock, MotionEvent.ACTION_DOWN, now, x, dock.getHeight() - 2);
        touch(dock, MotionEvent.ACTION_UP, now, x, -dock.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(maps, shadowOf(launcher).getNextStartedActivity().getComponent());
    }
}
