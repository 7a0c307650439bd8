/*
 * Robolectric tests drive the launcher's settings as a user would, checking that each choice is
 * stored where it is read and shows on the desktop, dock, drawer or folders. open asks
 * SettingsActivity.openSection to start the settings from the launcher, builds the activity from
 * the intent it started, and replaces the settings and settingsController fields. tap, toggle,
 * pick, press, choose, setGrid and slide then act on the shown fragment, the latest dialog or a
 * started choice screen. backToDesktop pauses the settings and resumes the launcher held in
 * controller before a test reads its views, while openDrawer reads that launcher's drawer
 * directly.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import android.preference.PreferenceManager;
import com.norvemex.s10plus.launcher.s10lite.launcher.AppsDrawerGroupsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.FolderIcon;
import com.norvemex.s10plus.launcher.s10lite.launcher.HideAppsShowActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.locker.UnlockPatternActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.CheckBoxPreference;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.ad.billing.BillingHelper;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherAppState;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherTestCase;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import com.norvemex.s10plus.launcher.s10lite.launcher.AppInfo;
import com.norvemex.s10plus.launcher.s10lite.launcher.AppGridPage;
import com.norvemex.s10plus.launcher.s10lite.launcher.AppInfo2;
import com.norvemex.s10plus.launcher.s10lite.launcher.CellLayout;
import com.norvemex.s10plus.launcher.s10lite.launcher.Favorites;
import com.norvemex.s10plus.launcher.s10lite.launcher.folder.FolderPagedView;
import com.norvemex.s10plus.launcher.s10lite.launcher.AppsCustomizePagedView;
import android.graphics.drawable.GradientDrawable;
import android.widget.GridView;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.DrawerSortingPrefActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity;
import com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager.LauncherItemOrderComparator;
import com.norvemex.s10plus.launcher.s10lite.launcher.DeviceProfile;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub.HomeReset;
import org.robolectric.shadows.ShadowActivity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;
import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;
import android.os.SystemClock;
import java.time.Duration;
import android.support.v7.widget.Toolbar;
import android.graphics.Bitmap;
import org.junit.Test;
import static org.junit.Assert.assertNull;
import android.graphics.drawable.ColorDrawable;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends LauncherTestCase {
    /**
     * Both fields are replaced on every open, and the helpers below always act on the newest
     * settings activity.
     */
    SettingsActivity settings;
    ActivityController<SettingsActivity> settingsController;

    /** Opens the settings the way the launcher's gesture handler does, at a section or the root. */
    PreferenceFragment open(String section) {
        // Reuses a launcher the test already started, so later opens keep one launcher for
        // backToDesktop and openDrawer to act on.
        Launcher launcher = controller == null ? startLauncher() : controller.get();
        SettingsActivity.openSection(launcher, section);
        // openSection starts the settings through the launcher, and the shadow records that
        // intent. Building the activity from it carries the section over as a real start would.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // setup runs create, start and resume, so the root or section fragment is already
        // committed when shown() looks.
        settingsController = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        settings = settingsController.get();
        return shown();
    }

    /** Leaves the settings: the launcher comes back to the front. */
    Launcher backToDesktop() {
        // The steps follow a real switch back: the settings pause, the launcher pauses and
        // resumes, and then the settings stop and are destroyed. The idle and the loader wait let
        // the resumed launcher finish rebuilding before it is returned.
        settingsController.pause();
        controller.pause().resume();
        settingsController.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        waitForLoader();
        return controller.get();
    }

    PreferenceFragment shown() {
        // Idling runs posted work, and executePendingTransactions applies committed fragment
        // changes, so the lookup finds the fragment a click just put in place rather than the
        // previous one.
        shadowOf(Looper.getMainLooper()).idle();
        settings.getFragmentManager().executePendingTransactions();
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the row with this key on the shown screen. */
    PreferenceFragment tap(String key) {
        PreferenceFragment fragment = shown();
        Preference row = fragment.findPreference(key);
        // The click goes through the preference screen, which also switches sections for rows that
        // name a fragment. The fragment is looked up again because the click may have replaced it.
        row.performClick(fragment.getPreferenceScreen());
        return shown();
    }

    /** Ticks or unticks a switch row; the switch is the row's own view, so the row is shown (bound) first. */
    PreferenceFragment toggle(String key) {
        PreferenceFragment fragment = shown();
        // The list is only the parent for inflation, and the returned view is not kept.
        fragment.findPreference(key).getView(null, (ListView) fragment.getView().findViewById(android.R.id.list));
        return tap(key);
    }

    /** Picks an entry of a choice screen the row started. */
    void choose(Class<? extends Activity> screen, int position) {
        // The screen is built from the last intent the settings activity started, so its row must
        // have been tapped just before.
        Activity activity = Robolectric.buildActivity(screen, shadowOf(settings).getNextStartedActivity()).setup().get();
        findList(activity.getWindow().getDecorView()).performItemClick(null, position, position);
        // A choice screen must close itself once an entry is picked.
        assertTrue(activity.isFinishing());
    }

    /** Taps a grid row and confirms its dialog's rows and columns. */
    void setGrid(String key, int rows, int columns) {
        // picker1 takes rows and picker2 takes columns, so setGrid(key, 2, 1) gives a grid one
        // column wide and two rows tall.
        tap(key);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.picker1)).setValue(rows);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.picker2)).setValue(columns);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs whatever the button's handler posted before the caller checks stored values or
        // summaries.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A list dialog exposes its list directly. A dialog with its own layout has none, so the
        // first ListView in its view tree is used instead.
        ListView list = dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null
                ? ((AlertDialog) dialog).getListView() : findList(dialog.getWindow().getDecorView());
        // A real row view from the adapter is passed as the clicked view, for listeners that read
        // the view rather than the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first with children in order, returns the first ListView met, and gives null
     * when the tree has none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    String title() {
        // String.valueOf turns a missing title into "null" rather than throwing.
        return String.valueOf(((Toolbar) settings.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void rootRowsOpenTheirSectionsAndBackReturns() {
        PreferenceFragment root = open(null);
        String[][] rows = {{"pref_desktop", "Desktop"}, {"pref_dock", "Dock"}, {"pref_drawer", "App drawer"}, {"pref_folder", "Folder"},
                {"pref_gesture", "Gestures"}, {"pref_about_screen", "About"}};
        for (String[] row : rows) {
            Fragment section = tap(row[0]);
            // Each section fragment is the class named by its root row's fragment attribute.
            assertEquals(root.findPreference(row[0]).getFragment(), section.getClass().getName());
            assertEquals(row[1], title());
            settings.onBackPressed();
            // Back pops the section and shows the very same root fragment instance, because
            // Fragment equality is identity.
            assertEquals(root, shown());
            assertEquals("Settings", title());
        }
    }

    @Test
    public void gestureSectionOpensDirectly() {
        // The section name is used as it stands, and open shows the gesture fragment straight away
        // without the root.
        assertEquals("GesturePreFragment", open("gueture").getClass().getSimpleName());
        assertEquals("Gestures", title());
    }

    org.a.a.a.i billing() {
        // The application's helper, through which tests mark a product as bought and read the
        // purchase a locked row asked for.
        return ((LauncherApplication) context).getHelper();
    }

    @Test
    public void desktopGridAndLabelSizeReachTheProfile() {
        saveIcon(1, installApp("com.example.mail", "Mail"), -100, 1, 0, 0);
        open(null);
        tap("pref_desktop");
        tap("pref_desktop_grid_size");
        // The dialog's root view holds both pickers.
        View view = ShadowDialog.getLatestDialog().findViewById(R.id.picker1).getRootView();
        ((NumberPicker) view.findViewById(R.id.picker1)).setValue(6);
        ((NumberPicker) view.findViewById(R.id.picker2)).setValue(3);
        press(DialogInterface.BUTTON_POSITIVE);
        // The summary reads rows x columns, while the workspace reports columns as countX and rows
        // as countY.
        assertEquals("6 x 3", String.valueOf(shown().findPreference("pref_desktop_grid_size").getSummary()));
        tap("pref_desktop_text_size");
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.drawerIconSizeseekBar)).setProgress(150);
        press(DialogInterface.BUTTON_POSITIVE);

        CellLayout page = (CellLayout) backToDesktop().getWorkspace().getPageAt(0);
        assertEquals(3, page.getCountX());
        assertEquals(6, page.getCountY());
        // Text-size progress is a percentage of 12, so 150 gives 12 × 1.5 = 18.
        assertEquals(18f, LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile().textSize, 0.01f);
    }

    @Test
    public void desktopMarginsAndSearchBarStyleShowOnTheDesktop() {
        saveIcon(1, installApp("com.example.mail", "Mail"), -100, 1, 0, 0);
        open(null);
        tap("pref_desktop");
        tap("pref_desktop_horizontal_margin");
        // Horizontal entry 3 and vertical entry 1 give 24 dp and 8 dp, which the page adds to the
        // profile's edge margin. At density 2 with an edge of 10, the left padding is 10 + 48 =
        // 58.
        pick(3);
        tap("pref_desktop_vertical_margin");
        pick(1);
        tap("pref_search_bar_style");
        choose(SearchStyleActivity.class, 1);
        Launcher launcher = backToDesktop();
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(0);
        int edge = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile().edgeMargin;
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals(edge + (int) (24 * density), page.getPaddingLeft());
        assertEquals(edge + (int) (8 * density), page.getPaddingTop());
        // Search style choice 1 draws the search bar with a GradientDrawable.
        assertTrue(launcher.findViewById(R.id.search_bar).getBackground() instanceof GradientDrawable);
    }

    @Test
    public void searchBarOffSwipeLeftToGoogleNowAndInfiniteScrolling() {
        // The Google app is installed so the swipe has something to start, and icons on screens 1
        // and 2 give the workspace two pages.
        ComponentName google = installApp("com.google.android.googlequicksearchbox", "Google");
        LauncherApplication.clearNewInstall(context);
        LauncherSettings.setShowTerms(context, false);
        saveIcon(1, google, -100, 1, 0, 0);
        saveIcon(2, google, -100, 2, 0, 0);
        open(null);
        tap("pref_desktop");
        // toggle flips the current state: the search bar goes off and swipe-left goes on, as the
        // asserts below confirm.
        toggle("pref_persistent_search_bar");
        toggle("pref_enable_allow_swipe_left");
        Launcher launcher = backToDesktop();
        assertEquals(View.GONE, launcher.findViewById(R.id.search_bar).getVisibility());
        // A swipe from 20% to 80% of the width on the first page starts the Google app instead of
        // scrolling.
        swipe(launcher.getWorkspace(), 0.2f, 0.8f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(google, shadowOf(launcher).getNextStartedActivity().getComponent());
        assertEquals(0, launcher.getWorkspace().getCurrentPage());

        open(null);
        tap("pref_desktop");
        // With infinite scrolling, the same swipe wraps to the last page and starts nothing, and
        // the swipe back returns to page 0.
        toggle("pref_destop_enable_infinite_scrolling");
        launcher = backToDesktop();
        swipe(launcher.getWorkspace(), 0.2f, 0.8f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(1, launcher.getWorkspace().getCurrentPage());
        swipe(launcher.getWorkspace(), 0.8f, 0.2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, launcher.getWorkspace().getCurrentPage());
    }

    @Test
    public void dockSearchBarAndBackgroundShowInTheDock() {
        open(null);
        tap("pref_dock");
        toggle("pref_hotseat_search");
        tap("pref_dock_background");
        // Dock background entry 2 paints the dock in the light dock colour.
        choose(DockBgSettingActivity.class, 2);
        Launcher launcher = backToDesktop();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.dock_search_bar).getVisibility());
        assertEquals(context.getColor(R.color.dock_background_light),
                ((ColorDrawable) launcher.findViewById(R.id.dock).getBackground()).getColor());
    }

    @Test
    public void proRowsStayLockedUntilBought() {
        open(null);
        tap("pref_desktop");
        // The locked row opens no dialog and records the prime product as the pending purchase, so
        // the scale keeps its default of 1.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap("pref_desktop_icon_scale");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(BillingHelper.PRIME_SKU, billing().getPendingPurchase());
        assertEquals(1f, LauncherSettings.getDesktopIconScale(context), 0f);

        // Once the product is bought, progress 30 is stored as a scale of 0.8. Desktop icons are
        // then drawn at 0.8 times the icon size, truncated to int.
        billing().setPurchased(BillingHelper.PRIME_SKU, true);
        open(null);
        tap("pref_desktop");
        tap("pref_desktop_icon_scale");
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.drawerIconSizeseekBar)).setProgress(30);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0.8f, LauncherSettings.getDesktopIconScale(context), 0.001f);
        assertEquals((int) (0.8f * LauncherFlags.getIconSize(context)),
                LauncherFlags.createIconDrawable(context, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 1).getBounds().width());
    }

    @Test
    public void dockIconCountAndFolderLabelSizeAreStoredWhereRead() {
        open(null);
        tap("pref_dock");
        tap("pref_dock_icons");
        // Dock entry 1 stores four icons.
        pick(1);
        assertEquals(4, LauncherSettings.getHotseatIconCount(context));
        // Back returns to the root so the folder section can be tapped.
        settings.onBackPressed();
        tap("pref_folder");
        tap("pref_folder_text_size");
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.drawerIconSizeseekBar)).setProgress(75);
        press(DialogInterface.BUTTON_POSITIVE);
        // Progress 75 is stored as 0.75 and shown as 75%.
        assertEquals(0.75f, LauncherSettings.getFolderTextSize(context), 0.001f);
        assertEquals("75%", String.valueOf(shown().findPreference("pref_folder_text_size").getSummary()));
    }

    @Test
    public void folderGridLaysOutTheOpenFolder() {
        LauncherApplication.clearNewInstall(context);
        // A folder row with item type 2 and id 10 is written straight into the favourites, on
        // screen 1 at (0, 0). Both icons name it as their container, Mail first and Maps second.
        android.content.ContentValues folder = new android.content.ContentValues();
        folder.put(Favorites._ID, 10L);
        folder.put(Favorites.ITEM_TYPE, 2);
        folder.put(Favorites.CONTAINER, -100L);
        folder.put(Favorites.SCREEN, 1L);
        folder.put(Favorites.TITLE, "Work");
        folder.put(Favorites.CELLX, 0);
        folder.put(Favorites.CELLY, 0);
        folder.put(Favorites.SPANX, 1);
        folder.put(Favorites.SPANY, 1);
        context.getContentResolver().insert(Favorites.CONTENT_URI, folder);
        saveIcon(1, installApp("com.example.mail", "Mail"), 10, 0, 0, 0);
        saveIcon(2, installApp("com.example.maps", "Maps"), 10, 0, 1, 0);
        open(null);
        tap("pref_folder");
        setGrid("pref_max_folder_grid_size", 2, 1);

        Launcher launcher = backToDesktop();
        // Tapping the folder opens it. Maps, the second item, falls to (0, 1) because Mail fills
        // the only column.
        launcher.getWorkspace().getScreenWithId(1).getChildAt(0, 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CellLayout page = ((FolderPagedView) launcher.findViewById(R.id.folder_content)).getPageAt(0);
        assertEquals(1, page.getCountX());
        assertEquals(2, page.getCountY());
        assertEquals("Maps", String.valueOf(((AppInfo2) page.getChildAt(0, 1).getTag()).title));
    }

    @Test
    public void gestureRowStoresTheActionAndApp() {
        installApp("com.example.mail", "Mail");
        open("gueture");
        tap("pref_guesture_swipe_up");
        // Entry 4 is stored as the string "4".
        pick(4);
        assertEquals("4", LauncherSettings.getString(context, "pref_guesture_swipe_up", null));
        tap("pref_guesture_pinch_in");
        // Entry 6 asks for an app in a second list dialog, where entry 0 is Mail, the only
        // installed app. The app is stored as the package and the activity joined by ';'.
        pick(6);
        pick(0);
        assertEquals("6", LauncherSettings.getString(context, "pref_guesture_pinch_in", null));
        assertEquals("com.example.mail;com.example.mail.Main", LauncherSettings.getString(context, "pref_guesture_pinch_in_string", null));
    }

    @Test
    public void aboutRowsOpenTheirPages() {
        open(null);
        tap("pref_about_screen");
        // Each about row starts a page whose switch_webview_select extra identifies it as 201, 205
        // or 206.
        String[][] rows = {{"pref_help", "201"}, {"pref_terms_of_service", "205"}, {"pref_privacy_policy", "206"}};
        for (String[] row : rows) {
            tap(row[0]);
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(row[1], String.valueOf(page.getIntExtra("switch_webview_select", 0)));
        }
    }

    @Test
    public void aTurnedSettingsScreenKeepsOneList() {
        for (Class<? extends Activity> type : java.util.Arrays.asList(CommonSecurityAndPrivacyPrefActivity.class, DrawerSortingPrefActivity.class)) {
            // recreate rebuilds the activity as a rotation would, and the container must still
            // hold one child rather than one per creation.
            Activity turned = Robolectric.buildActivity(type).setup().recreate().get();
            assertEquals(1, ((ViewGroup) turned.findViewById(R.id.fragment_container)).getChildCount());
        }
    }

    @Test
    public void securityRowsPickPatternAndLockedApps() {
        open(null);
        tap("pref_security");
        // The security row starts its own settings activity, built here from that intent, whose
        // fragment is tagged SETTINGS_FRAGMENT.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        CommonSecurityAndPrivacyPrefActivity security =
                Robolectric.buildActivity(CommonSecurityAndPrivacyPrefActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment screen = (PreferenceFragment) security.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        screen.findPreference("pref_common_change_unlock_pattern").performClick(screen.getPreferenceScreen());
        // Changing the pattern starts a screen for result with request code 1100.
        assertEquals(1100, shadowOf(security).getNextStartedActivityForResult().requestCode);
        screen.findPreference("pref_common_select_application").performClick(screen.getPreferenceScreen());
        ShadowActivity.IntentForResult pick = shadowOf(security).getNextStartedActivityForResult();
        // The app picker is told to leave out the launcher's own package, given as the package
        // name followed by ';'.
        assertEquals(context.getPackageName() + ";", pick.intent.getStringExtra("intent_key_excluded"));
        // The picked apps come back in intent_key_apps and are stored unchanged as the locked
        // apps.
        shadowOf(security).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("intent_key_apps", "com.example.mail/com.example.mail.Main"));
        assertEquals("com.example.mail/com.example.mail.Main", LauncherSettings.getLockedApps(context));
    }

    @Test
    public void defaultLauncherRowOffersTheHomeChooser() {
        open(null);
        tap("pref_set_default_launcher");
        // Confirming the dialog enables the HomeReset component and starts an intent in the home
        // category.
        press(DialogInterface.BUTTON_POSITIVE);
        ComponentName reset = new ComponentName(context,
                HomeReset.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                context.getPackageManager().getComponentEnabledSetting(reset));
        assertTrue(shadowOf(settings).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    static void touch(View view, int action, float x, float y) {
        // Down time is 0 and event time is now. Coordinates are local to the view, and the event
        // is not recycled.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void handSortedOrderIsSavedForTheDrawer() {
        installApp("com.example.alpha", "Alpha");
        installApp("com.example.bravo", "Bravo");
        installApp("com.example.charlie", "Charlie");
        open(null);
        tap("pref_drawer_sorting");
        DrawerSortingPrefActivity sorting = Robolectric.buildActivity(
                DrawerSortingPrefActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment screen = (PreferenceFragment) sorting.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        // Sort entry 3 starts the hand-sorting grid for result, and the stored mode stays 0 until
        // that result comes back.
        screen.findPreference("pref_apps_sort_new_second").performClick(screen.getPreferenceScreen());
        pick(3);
        ShadowActivity.IntentForResult request = shadowOf(sorting).getNextStartedActivityForResult();
        assertEquals(0, LauncherSettings.getDrawerSortMode(context));

        DraggableGridViewPagerTestActivity grid =
                Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class,
                        request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View pager = grid.findViewById(R.id.draggable_grid_view_pager);
        // The pager is taken as four columns wide: cell / 2 is the first column's centre, 2.5
        // cells is the third's, and a tenth of the height stays in the first row.
        float cell = pager.getWidth() / 4f;
        float y = pager.getHeight() / 10f;
        touch(pager, MotionEvent.ACTION_DOWN, cell / 2, y);
        // Holding for a second turns the press on Alpha into a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(pager, MotionEvent.ACTION_MOVE, cell * 2.5f, y);
        touch(pager, MotionEvent.ACTION_UP, cell * 2.5f, y);
        // Done finishes with RESULT_OK once Alpha has moved past Bravo and Charlie.
        grid.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());

        ArrayList<AppInfo> apps =
                new ArrayList<>(LauncherAppState.getInstance().getModel().allAppsList.data);
        // The comparator reads the saved hand order, giving Bravo, Charlie, Alpha.
        Collections.sort(apps, new LauncherItemOrderComparator(context));
        assertEquals("[Bravo, Charlie, Alpha]", titles(apps));
        // Only the delivered result switches the sort mode to 3.
        shadowOf(sorting).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(3, LauncherSettings.getDrawerSortMode(context));
    }

    static String titles(List<AppInfo> apps) {
        // Joins titles in list form, as in "[Bravo, Charlie, Alpha]", or gives "[]" for an empty
        // list.
        List<String> titles = new ArrayList<>();
        for (AppInfo app : apps) {
            titles.add(String.valueOf(app.title));
        }
        return titles.toString();
    }

    @Test
    public void drawerLayoutAndSortRowsStoreWhatTheDrawerReads() {
        open(null);
        tap("pref_drawer");
        assertEquals("App drawer", title());
        tap("pref_drawer_slide_orientation");
        pick(3);
        // Orientation entry 3 is List, which also disables the transition effect row.
        assertEquals("List", LauncherSettings.getDrawerSlideOrientation(context));
        assertEquals("List", String.valueOf(shown().findPreference("pref_drawer_slide_orientation").getSummary()));
        assertFalse(shown().findPreference("pref_drawer_transition_effect").isEnabled());
        tap("pref_apps_sort_new_second");
        pick(1);
        // Sort entry 1 stores mode 1, shown as Newest first.
        assertEquals(1, LauncherSettings.getDrawerSortMode(context));
        assertEquals("Newest first", String.valueOf(shown().findPreference("pref_apps_sort_new_second").getSummary()));
    }

    static void slide(int progress) {
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.drawerIconSizeseekBar)).setProgress(progress);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks the palette's swatch at the index in the open colour dialog; returns its colour. */
    int pickColour(int index) {
        ((ViewGroup) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).getChildAt(index).performClick();
        // The swatch is clicked by its child index in the dialog's view, and the returned colour
        // relies on the swatches following the palette array's order.
        return context.getResources().getIntArray(R.array.color_picker_palette)[index];
    }

    /** Opens the drawer of the launcher the settings were opened from; returns its first page. */
    View openDrawer() {
        // Acts on the launcher held in controller rather than on the settings activity, with no
        // backToDesktop first.
        controller.get().findViewById(R.id.all_apps_button).performClick();
        return ((AppsCustomizePagedView) controller.get().findViewById(R.id.apps_customize_pane_content)).getPageAt(0);
    }

    @Test
    public void drawerGridIconScaleLabelsAndBackgroundShowInTheDrawer() {
        installApp("com.example.mail", "Mail");
        // Bought first so the icon scale row opens its dialog.
        billing().setPurchased(BillingHelper.PRIME_SKU, true);
        open(null);
        tap("pref_drawer");
        setGrid("pref_drawer_grid_size", 6, 7);
        setGrid("pref_drawer_landscape_grid_size", 2, 5);
        DeviceProfile profile = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
        // Grid choices reach the device profile at once, giving 6 drawer rows and 7 columns.
        assertEquals(6, profile.drawerRows);
        assertEquals(7, profile.drawerColumns);

        tap("pref_drawer_icon_scale");
        slide(30);
        assertEquals((int) (0.8f * LauncherFlags.getIconSize(context)),
                LauncherFlags.createIconDrawable(context, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 2).getBounds().width());
        // Drawer icons (type 2) and the scale for container -200 both follow the 0.8 drawer scale.
        assertEquals(0.8f, FolderIcon.getScaleForGrid(context, -200), 0.001f);
        tap("pref_drawer_text_size");
        slide(120);
        tap("pref_iconbg_transparent");
        slide(55);
        // Progress 55 is shown as 21%.
        assertEquals("21%", String.valueOf(shown().findPreference("pref_iconbg_transparent").getSummary()));
        tap("pref_drawer_icon_label_color");
        int colour = pickColour(2);

        // Switching to landscape before the drawer opens makes it use the 2 x 5 landscape grid,
        // hence 5 columns.
        RuntimeEnvironment.setQualifiers("+land");
        GridView grid = ((AppGridPage) openDrawer()).getGridView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, grid.getNumColumns());
        TextView icon = (TextView) grid.getAdapter().getView(0, null, grid);
        assertEquals(colour, icon.getCurrentTextColor());
        // The label size is 12 sp × 1.2 for progress 120, converted to pixels with scaledDensity.
        assertEquals(12f * 1.2f * context.getResources().getDisplayMetrics().scaledDensity, icon.getTextSize(), 0.01f);
        // The pane alpha must be 0xE6 * 200 / 255 = 180, within 1.
        assertEquals(0xE6 * 200 / 255, controller.get().findViewById(R.id.apps_customize_pane).getBackground().getAlpha(), 1);
    }

    @Test
    public void drawerAnimationCardsAndPageEffectShowInTheDrawer() {
        installApp("com.example.mail", "Mail");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_drawer_groups", "w1;Work;1;1;").commit();
        open(null);
        tap("pref_drawer");
        tap("pref_drawer_transition_animation");
        // Animation entry 0 turns cards off and disables the card colour row.
        pick(0);
        PreferenceFragment drawer = shown();
        assertFalse(((CheckBoxPreference) drawer.findPreference("pref_drawer_show_pages_as_cards")).isChecked());
        assertFalse(drawer.findPreference("pref_drawer_card_color").isEnabled());
        tap("pref_drawer_transition_effect");
        // Effect entry 1 rotates pages, so half a page of scroll turns the first page to -45
        // degrees.
        pick(1);
        View page = openDrawer();
        View pane = controller.get().findViewById(R.id.apps_customize_pane);
        // The pane opens at 0.8 scale and reaches 1 within a second, and without cards the page
        // has no background.
        assertEquals(0.8f, pane.getScaleX(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, pane.getScaleX(), 0f);
        assertEquals(null, page.getBackground());
        View pages = (View) page.getParent();
        pages.scrollTo(pages.getWidth() / 2, 0);
        assertEquals(-45f, page.getRotationY(), 0.5f);
        // Closes the drawer so it can open again with the card settings.
        controller.get().onBackPressed();

        tap("pref_drawer_transition_animation");
        pick(2);
        // The same fragment instance reflects entry 2: cards are on and the card colour row is
        // enabled.
        assertTrue(((CheckBoxPreference) drawer.findPreference("pref_drawer_show_pages_as_cards")).isChecked());
        assertTrue(drawer.findPreference("pref_drawer_card_color").isEnabled());
        tap("pref_drawer_card_color");
        int colour = pickColour(3);
        page = openDrawer();
        // With cards, the page background is a GradientDrawable in the picked colour.
        assertEquals(colour, ((GradientDrawable) page.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void drawerGroupsHiddenAppsBehindThePatternAndDrawerFolder() {
        installApp("com.example.mail", "Mail");
        // Hidden apps are locked behind a stored pattern, so hiding apps first asks to unlock.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_common_lock_hidden_app", true)
                .putString("pref_unlock_pattern", "1235").commit();
        billing().setPurchased(BillingHelper.PRIME_SKU, true);
        open(null);
        tap("pref_drawer");
        tap("pref_drawer_group");
        assertEquals(AppsDrawerGroupsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        tap("pref_hide_apps");
        ShadowActivity.IntentForResult unlock = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.intent.getComponent().getClassName());
        // The pattern screen runs for result with code 1101, and only an OK result goes on to the
        // hidden apps screen.
        assertEquals(1101, unlock.requestCode);
        shadowOf(settings).receiveResult(unlock.intent, Activity.RESULT_OK, null);
        assertEquals(HideAppsShowActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        tap("pref_drawer_folders");
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        // The drawer folders row uses request code 34, and the returned app list names Mail.
        assertEquals(34, pick.requestCode);
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("intent_key_apps", "com.example.mail/com.example.mail.Main;"));
        waitForLoader();
        ArrayList<AppInfo> apps = new ArrayList<>(LauncherAppState.getInstance().getModel().allAppsList.data);
        // After the loader runs, filterDrawerApps leaves no app in the list, Mail included.
        Launcher.filterDrawerApps(apps);
        assertEquals("[]", titles(apps));
    }

    @Test
    public void desktopLockAndFolderAnimationAndStyleReachTheFolders() {
        open(null);
        tap("pref_desktop");
        toggle("pref_desktop_lock_desktop");
        // toggle turns the desktop lock on, as the assert confirms.
        assertTrue(LauncherSettings.isHomeLocked(context));
        settings.onBackPressed();
        tap("pref_folder");
        tap("pref_folder_transition_animation");
        pick(1);
        // Folder animation entry 1 is stored as Circle.
        assertEquals("Circle", LauncherSettings.getFolderAnimStyle(context));
        // Full screen, the default style, is no pro choice: an unpaid user picks it back.
        tap("pref_folder_style");
        pick(0);
        tap("pref_folder_style");
        pick(1);
        // After entry 0 and then entry 1, the stored folder style is material.
        assertTrue(LauncherSettings.isMaterialFolder(context));
    }
}
