/*
 * Exercises the launcher's app drawer in grid and list layouts by installing four apps, writing
 * drawer preferences and starting a Launcher under Robolectric. installApps must run before
 * startLauncher, because the launcher reads the preferences, install time and first-run flags it
 * sets when it binds. openDrawer then taps the all-apps button and drains the main looper so the
 * pane is shown. The group, grid-order and favorites stores are filled directly to set up groups,
 * custom order and folders, and titles reads back what each page lists. touch sends events through
 * the drag layer at a view's centre, so gestures take the same path as real input.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.TabHost;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GroupAppEntry;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GroupDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppsDrawerTest extends LauncherTestCase {
    /**
     * Set by installApps, so they stay null in a test that never calls it.
     */
    private ComponentName mail, store, photo, zoom;

    /**
     * settings alternates key and value, so it must have an even length; an odd one makes
     * settings[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    private void installApps(String... settings) {
        mail = installApp("com.example.mail", "Mail");
        store = installApp("com.example.store", "Store");
        photo = installApp("com.example.photo", "Photo Editor");
        zoom = installApp("com.example.zoom", "Zoom");
        // Marking Zoom as installed now puts it alone in the installed-today section of the
        // install-age sort; the other three land in installed-long-ago.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.example.zoom").firstInstallTime =
                System.currentTimeMillis();
        android.content.SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
        for (int i = 0; i < settings.length; i += 2) {
            prefs.putString(settings[i], settings[i + 1]);
        }
        // commit writes synchronously, so the launcher sees the values when it starts right after.
        prefs.commit();
        // The new-install flag and the terms prompt are both turned off before the launcher
        // starts, so neither first-run step runs during the tests.
        LauncherApplication.clearNewInstall(context);
        com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings.setShowTerms(context, false);
    }

    private Launcher launcherWithApps(String... settings) {
        installApps(settings);
        return startLauncher();
    }

    private AppsCustomizePagedView openDrawer(Launcher launcher) {
        // The click posts its work, so the looper is drained before the pane's visibility is
        // checked.
        launcher.findViewById(R.id.all_apps_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.apps_customize_pane).getVisibility());
        return launcher.getAppsCustomizePagedView();
    }

    /**
     * String.valueOf turns a null title into "null" instead of throwing.
     */
    private static ArrayList<String> titles(Adapter adapter) {
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(String.valueOf(((ItemInfo) adapter.getItem(i)).title));
        }
        return titles;
    }

    @Test
    public void gridDrawerHasATabForEachShownGroupAndStartsTheTappedApp() {
        // Groups are stored as id;name;flag;flag; runs. Only Work has 1 in its third field and
        // gets its own page after the all-apps page, so the page count is 2 and Old is not shown.
        Launcher launcher = launcherWithApps("pref_drawer_groups", "w1;Work;1;0;w2;Old;0;0;");
        // Mail is put in the Work group by its short component string. The first page then lists
        // only the other three apps, sorted by title.
        GroupDatabase.getInstance(context).insert(new GroupAppEntry("w1", mail.flattenToShortString()));
        AppsCustomizePagedView drawer = openDrawer(launcher);

        assertEquals(2, drawer.getPageCount());
        AppGridPage all = (AppGridPage) drawer.getPageAt(0);
        assertEquals(java.util.Arrays.asList("Photo Editor", "Store", "Zoom"), titles(all.getGridView().getAdapter()));
        TabHost tabs = launcher.findViewById(R.id.apps_customize_pane);
        // Switching the tab moves the paged view to the matching page, and a second of looper time
        // lets the scroll settle.
        tabs.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, drawer.getCurrentPage());
        Adapter work = ((AppGridPage) drawer.getPageAt(1)).getGridView().getAdapter();
        assertEquals(java.util.Arrays.asList("Mail"), titles(work));

        // Tapping Mail's cell starts its activity; Back then hides the drawer pane.
        work.getView(0, null, drawer).performClick();
        assertEquals(mail, shadowOf(launcher).getNextStartedActivity().getComponent());
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.findViewById(R.id.apps_customize_pane).getVisibility());
    }

    @Test
    public void listDrawerSectionsByLetterOrInstallAgeAndTheRulerJumps() {
        // The list layout groups apps into sections by the first letter of their titles: M, P, S
        // and Z.
        Launcher launcher = launcherWithApps("pref_drawer_slide_orientation", "List");
        AppsCustomizePagedView drawer = openDrawer(launcher);
        AppsListView page = (AppsListView) drawer.getPageAt(0);
        assertEquals(java.util.Arrays.asList("M", "P", "S", "Z"), java.util.Arrays.asList(page.adapter.getSections()));

        View ruler = launcher.findViewById(R.id.apps_customize_ruler);
        long now = SystemClock.uptimeMillis();
        // Aims at the middle of S's slot. The ruler is split evenly over the 27 characters of
        // RulerViewLetters and S is at index 19, so y is height × 19.5 / 27.
        float y = ruler.getHeight() * (RulerViewLetters.indexOf('S') + 0.5f) / RulerViewLetters.length();
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Titles sort as Mail, Photo Editor, Store, Zoom, so position 2 is Store, the first entry
        // under S; the jump leaves its row pressed.
        AppInfo first = (AppInfo) page.adapter.getItemAt(2);
        assertEquals(store, first.componentName);
        assertTrue(page.getListView().findViewWithTag(first).isPressed());

        // Sort value "1" switches the sections to install age. Zoom alone falls in installed-today
        // and the rest in installed-long-ago, giving exactly two sections.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_apps_sort_new_second", "1").commit();
        launcher.onBackPressed();
        page = (AppsListView) openDrawer(launcher).getPageAt(0);
        assertEquals(java.util.Arrays.asList(context.getString(R.string.category_installed_today),
                context.getString(R.string.category_installed_long_ago)), java.util.Arrays.asList(page.adapter.getSections()));

        // A press at the list page's centre followed by a move to (160, 400) in drag-layer
        // coordinates closes the drawer.
        touch(launcher, MotionEvent.ACTION_DOWN, page);
        now = SystemClock.uptimeMillis();
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 160, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.findViewById(R.id.apps_customize_pane).getVisibility());
    }

    @Test
    public void gridOrderFollowsTheSortSetting() {
        // Sort value "3" orders the grid by the saved grid-order rows, so Zoom at position 0 and
        // Mail at 1 come first.
        Launcher launcher = launcherWithApps("pref_apps_sort_new_second", "3");
        // flattenToString gives the full class-name form, unlike the short form the group test
        // stores.
        String[] order = {zoom.flattenToString(), mail.flattenToString()};
        for (int i = 0; i < order.length; i++) {
            com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GridOrderEntry entry =
                    new com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GridOrderEntry();
            // ids start at 1 and positions at 0, one row per component.
            entry.id = i + 1;
            entry.componentName = order[i];
            entry.position = i;
            com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GridOrderDatabase.getInstance(context).addEntry(entry);
        }
        Adapter grid = ((AppGridPage) openDrawer(launcher).getPageAt(0)).getGridView().getAdapter();
        assertEquals(java.util.Arrays.asList("Zoom", "Mail"), titles(grid).subList(0, 2));

        // Reopening with sort "1" puts Zoom, the newest install, first and the rest in title
        // order.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_apps_sort_new_second", "1").commit();
        launcher.onBackPressed();
        grid = ((AppGridPage) openDrawer(launcher).getPageAt(0)).getGridView().getAdapter();
        assertEquals(java.util.Arrays.asList("Zoom", "Mail", "Photo Editor", "Store"), titles(grid));
    }

    /**
     * getDescendantRect maps the view's bounds into drag-layer coordinates, so the event lands on
     * the view's centre however deeply it is nested. Down time and event time are the same
     * instant.
     */
    private void touch(Launcher launcher, int action, View at) {
        android.graphics.Rect r = new android.graphics.Rect();
        launcher.getDragLayer().getDescendantRect(at, r);
        long now = SystemClock.uptimeMillis();
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(now, now, action, r.centerX(), r.centerY(), 0));
    }

    @Test
    public void drawerFoldersComeFirstAndALongPressDragsAnAppOntoTheDesktop() {
        // A folder row (item type 2) with id 20 in container -200 appears at the front of the
        // drawer grid.
        android.content.ContentValues folder = new android.content.ContentValues();
        folder.put(Favorites._ID, 20L);
        folder.put(Favorites.ITEM_TYPE, 2);
        folder.put(Favorites.TITLE, "Tools");
        folder.put(Favorites.CONTAINER, -200L);
        context.getContentResolver().insert(Favorites.CONTENT_URI, folder);
        installApps();
        // Store is saved inside folder 20, so it is not listed on its own. Mail is saved with
        // container -100 on screen 1 and is still listed.
        saveIcon(21, store, 20, 0, 0, 0);
        saveIcon(22, mail, -100, 1, 0, 0);
        Launcher launcher = startLauncher();
        AppGridPage page = (AppGridPage) openDrawer(launcher).getPageAt(0);
        assertEquals(java.util.Arrays.asList("Tools", "Mail", "Photo Editor", "Zoom"), titles(page.getGridView().getAdapter()));

        // Child 3 is Zoom, fourth after Tools, Mail and Photo Editor.
        View zoomIcon = page.getGridView().getChildAt(3);
        // The down event gives the drag layer a touch in progress before the long press, and once
        // the drag starts the drawer pane is gone.
        touch(launcher, MotionEvent.ACTION_DOWN, zoomIcon);
        zoomIcon.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.findViewById(R.id.apps_customize_pane).getVisibility());
        CellLayout screen = launcher.getWorkspace().getScreenWithId(1);
        // Moving and releasing over screen 1 drops the icon there. After the loader runs, that
        // screen's last child is Zoom with container -100, the same value Mail's desktop icon was
        // saved with.
        touch(launcher, MotionEvent.ACTION_MOVE, screen);
        touch(launcher, MotionEvent.ACTION_UP, screen);
        waitForLoader();
        ViewGroup icons = screen.getShortcutsAndWidgets();
        assertEquals("Zoom", titleOf(icons.getChildAt(icons.getChildCount() - 1)));
        assertEquals(-100L, ((ItemInfo) icons.getChildAt(icons.getChildCount() - 1).getTag()).container);
    }

    @Test
    public void anEmptyDrawerOffersARestartThatTheNextBindReportsOn() {
        // No apps are installed, so the drawer does not open and a dialog is shown instead.
        LauncherApplication.clearNewInstall(context);
        Launcher launcher = startLauncher();
        launcher.findViewById(R.id.all_apps_button).performClick();
        assertEquals(View.GONE, launcher.findViewById(R.id.apps_customize_pane).getVisibility());
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        // Button -1 is BUTTON_POSITIVE. Pressing it kills the app's own process and leaves
        // drawer_open_blank set to true.
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertTrue(prefs.getBoolean("drawer_open_blank", false));

        // The next load and bind of the model resets drawer_open_blank to false.
        launcher.model.startLoader(launcher);
        waitForLoader();
        assertEquals(false, prefs.getBoolean("drawer_open_blank", true));
    }

    @Test
    public void widgetCatalogueOffersEachWidgetAndAddsOneToTheDesktop() {
        installApps();
        saveIcon(1, mail, -100, 1, 0, 0);
        Launcher launcher = startLauncher();
        // Each custom widget type must resolve to a non-empty title string and a loadable preview
        // drawable.
        for (int type : new int[] {-1000, -1001, -1002, -1005, 8080, 8081, 8087, 8088, 8089, 8090, 8091, 8092, 8093, 8094}) {
            ItemInfo2 widget = WidgetCatalog.createWidgetInfo(type);
            assertTrue(context.getString(WidgetCatalog.getWidgetTitle(widget)).length() > 0);
            assertTrue(context.getDrawable(WidgetCatalog.getPreviewDrawable(widget)) != null);
        }
        // The catalogue's size for type 8081 is passed as the span. With Mail saved first on
        // screen 1, the widget lands at cell (1, 0) as a SearchWidget two cells wide.
        android.graphics.Point size = WidgetCatalog.getWidgetSize(8081);
        assertTrue(launcher.addCustomWidget(new WidgetItemInfo(WidgetCatalog.createWidgetInfo(8081)), -100L, 1L,
                new int[] {-1, -1}, new int[] {size.x, size.y}));
        View search = launcher.getWorkspace().getScreenWithId(1).getChildAt(1, 0);
        assertTrue(search instanceof com.norvemex.s10plus.launcher.s10lite.customwidget.SearchWidget);
        assertEquals(2, ((ItemInfo2) search.getTag()).spanX);
    }

    /**
     * The ruler's slot order, '#' then A to Z, 27 slots in all; it is used only to compute where
     * to touch.
     */
    private static final String RulerViewLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
}
