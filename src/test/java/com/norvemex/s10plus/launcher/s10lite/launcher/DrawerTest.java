/*
 * Covers the drawer's helper screens: text and T9 search, the group editor, the app picker for
 * folders and FreeStyle widgets, the hidden-apps unlock pattern and the shortcut picker. Every
 * test starts from launcherWithApps, which installs three apps and waits for the loader so the
 * drawer data is bound. Secondary screens are reached by letting the launcher or an earlier screen
 * start them and then building the recorded intent with open, so each test also checks which
 * activity an action launches. Lists filled by background tasks are read only after await has
 * drained the main looper enough times for their results to arrive.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleAppInfo;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleStore;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GroupDatabase;
import com.norvemex.s10plus.launcher.s10lite.launcher.locker.UnlockPatternActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends LauncherTestCase {
    /**
     * Filled by launcherWithApps.
     */
    private ComponentName mail, store, photo;

    private Launcher launcherWithApps() throws Exception {
        mail = installApp("com.example.mail", "Mail");
        // The three-word label gives the initials g, p, s used by the initials search.
        store = installApp("com.example.store", "Google Play Store");
        photo = installApp("com.example.photo", "Photo Editor");
        LauncherApplication.clearNewInstall(context);
        Launcher launcher = startLauncher();
        // The loader binds apps asynchronously; waiting here means every test starts with all
        // three apps known to the launcher.
        waitForLoader();
        return launcher;
    }

    /** Runs the main looper until the condition holds (work done on other threads posts back). */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Consumes the next intent that from's shadow recorded, asserts it names type, and builds type
     * with that intent so its extras reach the new activity.
     */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void drawerSearchFindsByLabelWordStartAndInitialsAndBackClosesIt() throws Exception {
        Launcher launcher = launcherWithApps();
        launcher.findViewById(R.id.all_apps_button).performClick();
        // Opens the search view inside the open drawer.
        launcher.findViewById(R.id.apps_customize_search).performClick();
        EditText edit = launcher.findViewById(R.id.apps_search_view_edit);
        ListView list = launcher.findViewById(R.id.apps_search_view_list);
        // "ed" matches only Photo Editor, at the start of its second word; neither Mail nor Google
        // Play Store has a word starting with it.
        edit.setText("ed");
        await(() -> list.getAdapter().getCount() == 1 && ((AppInfo) list.getAdapter().getItem(0)).componentName.equals(photo));
        // "gps" matches the initials of Google Play Store.
        edit.setText("gps");
        await(() -> list.getAdapter().getCount() == 1 && ((AppInfo) list.getAdapter().getItem(0)).componentName.equals(store));
        // Empty text lists all three apps again.
        edit.setText("");
        await(() -> list.getAdapter().getCount() == 3);
        // Back hides the search panel, the list's parent, but leaves the drawer showing.
        launcher.onBackPressed();
        assertEquals(View.GONE, ((View) list.getParent()).getVisibility());
        assertTrue(launcher.isAllAppsVisible());
    }

    @Test
    @Config(shadows = T9WallpaperShadow.class)
    public void t9KeysFindAppsByKeypadDigits() throws Exception {
        // T9WallpaperShadow is applied through @Config to this test only.
        Launcher launcher = launcherWithApps();
        launcher.showT9Search();
        GridView grid = launcher.findViewById(R.id.tnine_gridview);
        await(() -> grid.getAdapter().getCount() == 3);
        // Keys 6 then 2: on the phone keypad M is on 6 and A on 2, so only Mail matches. Photo
        // Editor starts on 7 and Google Play Store on 4.
        launcher.findViewById(R.id.tnine_six).performClick();
        launcher.findViewById(R.id.tnine_two).performClick();
        await(() -> grid.getAdapter().getCount() == 1 && ((AppInfo) grid.getAdapter().getItem(0)).componentName.equals(mail));
    }

    @Test
    public void defaultGroupsAreShownEditedAndSaved() throws Exception {
        Launcher launcher = launcherWithApps();
        // start launches the groups screen from the launcher, and open builds it from that intent.
        AppsDrawerGroupsActivity.start(launcher);
        AppsDrawerGroupsActivity groups = open(AppsDrawerGroupsActivity.class, launcher);
        ListView list = groups.findViewById(R.id.groups_list);
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        // Tapping the icon of row 1, group g1, opens a dialog. Its positive button saves all
        // groups to pref_drawer_groups in id;name;flag;flag; form.
        row.findViewById(R.id.group_icon).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("g1;Social;1;1;g2;Games;0;1;g3;Work;0;1;", prefs().getString("pref_drawer_groups", ""));

        // Tapping row 1 opens the app selection screen for g1.
        list.performItemClick(row, 1, 1);
        AppsDrawerGroupSelectAppsActivity edit = open(AppsDrawerGroupSelectAppsActivity.class, groups);
        ListView apps = edit.findViewById(R.id.group_applist);
        await(() -> apps.getAdapter().getCount() == 3);
        // Rows are found by component, so the list's order is not assumed.
        View mailRow = null;
        for (int i = 0; i < 3; i++) {
            if (((AppInfo) apps.getAdapter().getItem(i)).componentName.equals(mail)) {
                mailRow = apps.getAdapter().getView(i, null, apps);
            }
        }
        // ItemClick marks Mail for the group. Done then returns RESULT_OK, renames g1 to Post
        // while keeping its flags, and stores Mail as g1's first app.
        edit.ItemClick(mailRow);
        ((EditText) edit.findViewById(R.id.group_edit)).setText("Post");
        edit.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("g1;Post;1;1;g2;Games;0;1;g3;Work;0;1;", prefs().getString("pref_drawer_groups", ""));
        assertEquals(mail, GroupDatabase.getInstance(context).getGroupApps("g1").get(0));

        // Done before the apps have loaded keeps the group's apps; a ";" typed in the name is left out.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(task -> { });
        list.performItemClick(row, 1, 1);
        edit = open(AppsDrawerGroupSelectAppsActivity.class, groups);
        ((EditText) edit.findViewById(R.id.group_edit)).setText("Mail;Post");
        edit.findViewById(R.id.done).performClick();
        // ";" separates the saved fields, so the name is stored with it removed and the string
        // keeps its layout.
        assertEquals("g1;MailPost;1;1;g2;Games;0;1;g3;Work;0;1;", prefs().getString("pref_drawer_groups", ""));
        assertEquals(mail, GroupDatabase.getInstance(context).getGroupApps("g1").get(0));
    }

    private android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Test
    public void pickerReturnsFolderAppsAndSavesFreeStyleWidgetApps() throws Exception {
        Launcher launcher = launcherWithApps();
        ArrayList<ComponentName> preselected = new ArrayList<>();
        preselected.add(mail);
        // Type -200 together with appDrawerFolderId opens a folder picker, with Mail passed as
        // already chosen.
        launcher.startActivity(new Intent(launcher, AppsSelectActivity.class).putParcelableArrayListExtra("apps", preselected)
                .putExtra("appSelType", -200).putExtra("appDrawerFolderId", 5L));
        AppsSelectActivity folderPicker = open(AppsSelectActivity.class, launcher);
        // OK without changes returns the preselected list as it was and echoes the folder id back.
        folderPicker.findViewById(R.id.button_ok).performClick();
        Intent result = shadowOf(folderPicker).getResultIntent();
        assertEquals(preselected, result.getParcelableArrayListExtra("apps"));
        assertEquals(5L, result.getLongExtra("appDrawerFolderId", -1));

        ArrayList<FreeStyleAppInfo> widgetApps = new ArrayList<>();
        widgetApps.add(new FreeStyleAppInfo(0, mail));
        String action = "com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CHANGE";
        // Widget id 7 is the key FreeStyleStore.loadApps reads back below; Mail starts at position
        // 0.
        AppsSelectActivity.startWidgetSelect(launcher, 7, 0, action, widgetApps, 4);
        AppsSelectActivity widgetPicker = open(AppsSelectActivity.class, launcher);
        ViewGroup pages = widgetPicker.findViewById(R.id.apps_content);
        // The picker builds its pages asynchronously, and one page holds all three apps.
        await(() -> pages.getChildCount() == 1);
        ViewGroup page = (ViewGroup) pages.getChildAt(0);
        int mails = 0;
        // Photo Editor is tapped to add it, and Mail's tiles are counted to check it is not listed
        // a second time.
        for (int i = 0; i < page.getChildCount(); i++) {
            if (((AppInfo) page.getChildAt(i).getTag()).componentName.equals(photo)) {
                page.getChildAt(i).performClick();
            }
            if (((AppInfo) page.getChildAt(i).getTag()).componentName.equals(mail)) {
                mails++;
            }
        }
        // The preselected app is listed once, in front.
        assertEquals(1, mails);
        // OK saves Mail at position 0 and Photo Editor at 1, then sends the given action, expected
        // as the last broadcast.
        widgetPicker.findViewById(R.id.button_ok).performClick();
        ArrayList<FreeStyleAppInfo> saved = FreeStyleStore.loadApps(context, 7, false);
        assertEquals(2, saved.size());
        assertEquals(mail, saved.get(0).getComponentName());
        assertEquals(photo, saved.get(1).getComponentName());
        assertEquals(1, saved.get(1).getPosition());
        java.util.List<Intent> sent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(action, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void hiddenAppsOpenOnlyAfterTheRightPattern() throws Exception {
        Launcher launcher = launcherWithApps();
        // Mail is hidden, each entry ending in ";", and the pattern is the dot sequence 1, 2, 3,
        // 5.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_hidden_apps", "com.example.mail;")
                .putString("pref_unlock_pattern", "1235").commit();
        UnlockPatternActivity.start(launcher, 1101, null, null);
        // The request is kept so its result can be fed back into the launcher after unlocking.
        Intent unlockIntent = shadowOf(launcher).peekNextStartedActivityForResult().intent;
        UnlockPatternActivity unlock = open(UnlockPatternActivity.class, launcher);
        // The pad is the content's first child. Its child 1 holds the dots in order, so dot n is
        // child n − 1, and child 2 is the OK button.
        ViewGroup pad = (ViewGroup) ((ViewGroup) unlock.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup dots = (ViewGroup) pad.getChildAt(1);
        Button ok = (Button) pad.getChildAt(2);
        // 1, 2, 3, 4 does not match, so the screen stays open; 1, 2, 3, 5 matches, and the screen
        // finishes with RESULT_OK.
        for (int dot : new int[]{1, 2, 3, 4}) {
            dots.getChildAt(dot - 1).performClick();
        }
        ok.performClick();
        assertFalse(unlock.isFinishing());
        for (int dot : new int[]{1, 2, 3, 5}) {
            dots.getChildAt(dot - 1).performClick();
        }
        ok.performClick();
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());

        // Delivering RESULT_OK to the launcher makes it start the hidden-apps screen, which lists
        // only Mail.
        shadowOf(launcher).receiveResult(unlockIntent, Activity.RESULT_OK, null);
        HideAppsShowActivity hidden = open(HideAppsShowActivity.class, launcher);
        SimpleHideAppsView view = hidden.findViewById(R.id.hide_app_viewgroup);
        assertEquals(1, view.hiddenApps.size());
        assertEquals(mail, view.hiddenApps.get(0).componentName);
    }

    @Test
    public void shortcutPickerReturnsALauncherActionAndRefusesSearchWithoutASearchApp() throws Exception {
        Launcher launcher = launcherWithApps();
        // Started for a result so the picker's result intent can be read.
        launcher.startActivityForResult(new Intent(launcher, ShortcutActivity.class), 1);
        ShortcutActivity picker = open(ShortcutActivity.class, launcher);
        ListView list = picker.getListView();
        // Position 7 is refused: with no search app installed, the picker stays open instead of
        // returning.
        list.performItemClick(null, 7, 7);
        assertFalse(picker.isFinishing());
        // Position 0 returns at once, and its shortcut-intent extra points at Launcher with the
        // data string checked below.
        list.performItemClick(null, 0, 0);
        Intent result = shadowOf(picker).getResultIntent();
        Intent action = result.getParcelableExtra("android.intent.extra.shortcut.INTENT");
        assertEquals("com.norvemex.s10plus.launcher://kk_launcher_custompageview", action.getDataString());
        assertEquals(Launcher.class.getName(), action.getComponent().getClassName());
    }
}
