/*
 * Drives the theme store end to end under Robolectric against a local ThemeServer whose files live
 * in a temporary folder. Each test writes the JSON catalogue and the image or zip files it needs
 * with serve, opens the store's tab host, and builds the tab activity by hand from that tab's
 * intent. It then clicks through grids and dialogs and checks counts, preferences and the
 * wallpaper. Downloads post their results to the main looper, so waitFor alternates idling that
 * looper with real sleeps until a condition holds. WallpaperShadow's static bitmap is how a test
 * sees that a wallpaper was set.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherAppState;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherTestCase;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.download.LocalWallpaperStore;
import com.themestore.server.ThemeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public class ThemeStoreTest extends LauncherTestCase {
    /**
     * A fresh folder for every test, so served files and imported images never carry over.
     * Everything the server hands out is read from here.
     */
    @Rule
    public TemporaryFolder serverRoot = new TemporaryFolder();
    /**
     * Made and started in startServer and stopped in stopServer, so each test gets its own server
     * on its own root.
     */
    private ThemeServer server;

    @Before
    public void startServer() throws Exception {
        server = new ThemeServer(serverRoot.getRoot());
        // The URL that start returns is stored under the preference key the app reads, so every
        // request in the test reaches this local server. commit is synchronous, so the value is in
        // place before any activity starts.
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_theme_server_url", server.start()).commit();
        // Clears static state an earlier test may have left. The online wallpaper test later reads
        // rootDir once it has been set again.
        LocalWallpaperStore.rootDir = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (background tasks post their results). */
    static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 10 ms of looper time plus a 10 ms real sleep, about 5 s of wall
        // time. The sleep lets background threads progress, and the idle runs what they posted.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Checked once more, so a timeout fails with an assertion instead of returning silently.
        assertTrue(condition.getAsBoolean());
    }

    private ThemeStoreTabHostActivity openStore(Intent intent) {
        // setup drives create, start and resume, and the wait then holds until tabHost is
        // non-null, so callers can use it straight away.
        ThemeStoreTabHostActivity store = Robolectric.buildActivity(ThemeStoreTabHostActivity.class, intent).setup().get();
        waitFor(() -> store.tabHost != null);
        return store;
    }

    /** The intent of a store tab (Robolectric's tab host starts no embedded activities). */
    static Intent tabIntent(ThemeStoreTabHostActivity store, String tag) {
        // getSpecByTag finds the spec added under that tag, and its content is read back as the
        // intent that tab would launch.
        return shadowOf(shadowOf(store.tabHost).getSpecByTag(tag)).getContentAsIntent();
    }

    /** A solid PNG of the given colour. */
    static byte[] png(int rgb, int width, int height) throws IOException {
        // The image is width by height pixels, all set to rgb, then encoded as PNG in memory. For
        // example, png(c, 48, 48) yields a 48x48 square of one colour.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    void serve(String path, byte[] body) throws IOException {
        // The path is resolved under the server root, so "BlueSky/preview.png" lands in a BlueSky
        // subfolder and is fetched as base + path.
        File file = new File(serverRoot.getRoot(), path);
        // Parent folders are made first, or the write fails for nested paths.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body);
    }

    /** Clicks the view of the dialog (or its list's row) that shows this text. */
    static boolean click(View view, String text) {
        // Lists are matched by row tag, not text. Each row is built fresh through the adapter with
        // no recycled view, and the click goes through performItemClick so the list's item
        // listener fires.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, (ViewGroup) list);
                if (text.equals(row.getTag())) {
                    return list.performItemClick(row, i, i);
                }
            }
        } else if (view instanceof ViewGroup) {
            // Other groups are searched depth-first, and the first child that takes the click ends
            // the search.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        } else if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        return false;
    }

    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The text doubles as the failure message, so a missing button names itself. The idle then
        // runs whatever the click posted.
        assertTrue(text, click(dialog.getWindow().getDecorView(), text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static GridView grid(View tab) {
        return (GridView) tab.findViewById(R.id.grid_view);
    }

    static void clickItem(GridView grid, int position) {
        // The row is built fresh through the adapter, and its position doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void onlineThemeDownloadedAppliedAndUninstalled() throws Exception {
        ComponentName mail = installApp("com.example.mail", "Mail");
        LauncherApplication.clearNewInstall(context);
        saveIcon(1, mail, -101, -1, 0, 0);
        startLauncher();
        // The mail icon's description is recorded before any theme exists, so the end of the test
        // can compare it with the themed one.
        String before = shadowOf(LauncherAppState.getInstance().getIconCache().getIcon(mail)).getDescription();
        String base = LauncherSettings.getThemeServerUrl(context);
        // The catalogue lists a single theme whose preview and zip both point back at this server
        // through base.
        serve("themes.json", ("{\"themes\": [{\"package_name\": \"com.launcher.theme.BlueSky\", "
                + "\"theme_name_en\": \"Blue Sky\", \"theme_name_cn\": \"Blue Sky\", \"theme_preview\": \""
                + base + "BlueSky/preview.png\", \"apk_url\": \"" + base + "BlueSky.zip\"}]}").getBytes("UTF-8"));
        serve("BlueSky/preview.png", png(0x2196F3, 90, 160));
        // The theme zip holds a wallpaper and an icon named after the mail package, both under the
        // theme's folder.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("BlueSky/wallpaper.jpg"));
            out.write(png(0x0D47A1, 64, 96));
            out.putNextEntry(new ZipEntry("BlueSky/com.example.mail.png"));
            out.write(png(0xFF0000, 48, 48));
        }
        serve("BlueSky.zip", zip.toByteArray());

        // With null no tab is asked for, and the assertion below shows the store then opens on
        // THEME.
        ThemeStoreTabHostActivity.launchWithTab(context, null);
        ThemeStoreTabHostActivity store = openStore(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("THEME", store.tabHost.getCurrentTabTag());
        ThemeTabActivity themes = Robolectric.buildActivity(ThemeTabActivity.class, tabIntent(store, "THEME")).setup().get();
        GridView online = grid(themes.onlineView);
        GridView installed = grid(themes.installedView);
        // Online fills only after the catalogue download, while installed already holds 3 entries
        // before anything is fetched.
        waitFor(() -> online.getAdapter().getCount() == 1);
        assertEquals(3, installed.getAdapter().getCount());

        clickItem(online, 0);
        clickInDialog(context.getString(R.string.download));
        // Downloading moves the theme from online to installed: installed goes from 3 to 4 and
        // online from 1 to 0. The new theme therefore sits at position 3.
        waitFor(() -> installed.getAdapter().getCount() == 4);
        assertEquals(0, online.getAdapter().getCount());

        // Position 3 is the downloaded theme, and its dialog offers apply.
        clickItem(installed, 3);
        clickInDialog(context.getString(R.string.theme_apply));
        // Applying sets the theme's wallpaper, which WallpaperShadow records.
        waitFor(() -> WallpaperShadow.wallpaper != null);
        waitForLoader();
        assertEquals("com.launcher.theme.BlueSky", LauncherSettings.getCurrentTheme(context));
        Bitmap icon = LauncherAppState.getInstance().getIconCache().getIcon(mail);
        // The dock's icon is now the theme's bitmap, drawn in place of the app's own icon.
        assertTrue(shadowOf(icon).getDescription().contains("Bitmap scaled to"));
        // The pre-theme icon was drawn differently, so the two descriptions show the icon really
        // changed.
        assertTrue(before.contains("Path"));

        clickItem(installed, 3);
        // Uninstalling returns both grids to their starting counts of one online and three
        // installed.
        clickInDialog(context.getString(R.string.theme_uninstall));
        waitFor(() -> online.getAdapter().getCount() == 1);
        assertEquals(3, installed.getAdapter().getCount());
    }

    /** The wallpaper tab's page of this type. */
    static <T extends View> T page(WallpaperTabActivity tabs, Class<T> type) {
        // Only the pager's direct children are searched. If none is of the type, the test fails
        // naming that type.
        ViewGroup pager = (ViewGroup) tabs.findViewById(R.id.viewpage);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (type.isInstance(pager.getChildAt(i))) {
                return type.cast(pager.getChildAt(i));
            }
        }
        throw new AssertionError(type);
    }

    private WallpaperTabActivity openWallpaperTab() {
        // The WALLPAPER tag makes the store open on that tab. The started intent is built into the
        // store and then into the tab's activity.
        ThemeStoreTabHostActivity.launchWithTab(context, "WALLPAPER");
        ThemeStoreTabHostActivity store = openStore(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return Robolectric.buildActivity(WallpaperTabActivity.class, tabIntent(store, "WALLPAPER")).setup().get();
    }

    @Test
    public void onlineWallpaperBrowsedPreviewedAndSet() throws Exception {
        String base = LauncherSettings.getThemeServerUrl(context);
        // One wallpaper, whose url points back at this server.
        serve("wallpapers.json", ("{\"wallpapers\": [{\"name\": \"sea\", \"url\": \"" + base
                + "wp/sea.png\", \"description\": \"Sea at dawn\"}]}").getBytes("UTF-8"));
        serve("wp/sea.png", png(0x0288D1, 64, 96));

        WallpaperTabActivity tabs = openWallpaperTab();
        GridView online = (GridView) page(tabs, WallpaperOnLineView.class).findViewById(R.id.photo_grid);
        waitFor(() -> online.getAdapter().getCount() == 1);
        // The thumbnail under rootDir/online is polled until ImageIO can decode it. An IOException
        // or a null read means it is still being written.
        waitFor(() -> {
            try { // the thumbnail is read once it is whole
                return javax.imageio.ImageIO.read(new File(LocalWallpaperStore.rootDir + "online/sea.png")) != null;
            } catch (java.io.IOException e) {
                return false;
            }
        });

        clickItem(online, 0);
        // Clicking a thumbnail starts the viewer, and the started intent is built into an activity
        // here.
        WallpaperViewPagerActivity viewer = Robolectric.buildActivity(WallpaperViewPagerActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        // The description is read only after the watting view has gone.
        waitFor(() -> viewer.findViewById(R.id.watting).getVisibility() == View.GONE);
        assertEquals("Sea at dawn", ((TextView) viewer.findViewById(R.id.description)).getText().toString());

        // Setting the wallpaper finishes the viewer with the order extra "finish" and leaves
        // exactly one cached online name.
        viewer.findViewById(R.id.wallpaperset).performClick();
        waitFor(viewer::isFinishing);
        assertNotNull(WallpaperShadow.wallpaper);
        assertEquals("finish", shadowOf(viewer).getResultIntent().getStringExtra("order"));
        assertEquals(1, LocalWallpaperStore.listCachedNames().size());
    }

    @Test
    public void localWallpaperCroppedSetAndDeleted() throws Exception {
        // The image starts in the temporary folder, outside the store. importImage brings it into
        // the local store before the tab opens.
        File image = serverRoot.newFile("lake.png");
        Files.write(image.toPath(), png(0x388E3C, 64, 96));
        WallpaperCropperActivity.importImage(context, android.net.Uri.fromFile(image), false);

        WallpaperTabActivity tabs = openWallpaperTab();
        GridView local = (GridView) page(tabs, WallpaperLocalView.class).findViewById(R.id.photo_grid);
        // After one import the local grid shows 2 entries, with the imported image at position 1.
        assertEquals(2, local.getAdapter().getCount());

        clickItem(local, 1);
        WallpaperViewPagerActivity viewer = Robolectric.buildActivity(WallpaperViewPagerActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        // The viewer opens the cropper, and the cropper's set button sets the wallpaper and
        // finishes it.
        viewer.findViewById(R.id.cropper).performClick();
        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class,
                shadowOf(viewer).getNextStartedActivity()).setup().get();
        cropper.findViewById(R.id.wallpaperset).performClick();
        waitFor(cropper::isFinishing);
        assertNotNull(WallpaperShadow.wallpaper);

        View row = local.getAdapter().getView(1, null, local);
        // The long click goes straight to the grid's listener with a freshly built row. The
        // dialog's delete option then leaves 1 entry and no stored file names.
        local.getOnItemLongClickListener().onItemLongClick(local, row, 1, 1);
        clickInDialog("delete");
        assertEquals(1, local.getAdapter().getCount());
        assertEquals(0, LocalWallpaperStore.listFileNames().size());
    }

    @Test
    public void setInTheViewerDoesNothingWhenTheFullImageIsMissing() throws Exception {
        File image = serverRoot.newFile("lake.png");
        Files.write(image.toPath(), png(0x388E3C, 64, 96));
        WallpaperCropperActivity.importImage(context, android.net.Uri.fromFile(image), false);
        // The full image lake.jpg is removed while the entry stays listed, so the viewer has
        // nothing to set.
        LocalWallpaperStore.deleteJpg("lake.jpg");

        WallpaperTabActivity tabs = openWallpaperTab();
        clickItem((GridView) page(tabs, WallpaperLocalView.class).findViewById(R.id.photo_grid), 1);
        WallpaperViewPagerActivity viewer = Robolectric.buildActivity(WallpaperViewPagerActivity.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();
        viewer.findViewById(R.id.wallpaperset).performClick();
        // With the full image gone, the set button leaves the viewer open.
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void pickWallpaperOpensStoreOnWallpaperTabWithStoragePrompt() {
        Launcher launcher = startLauncher();
        // pickWallpaper sends the store straight to the WALLPAPER tab with a storage prompt, and
        // the prompt's negative button closes the store.
        launcher.pickWallpaper();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        ThemeStoreTabHostActivity store = openStore(intent);

        assertEquals("WALLPAPER", store.tabHost.getCurrentTabTag());
        assertEquals(WallpaperTabActivity.class.getName(), tabIntent(store, "WALLPAPER").getComponent().getClassName());
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        prompt.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(store.isFinishing());
    }

    @Test
    public void storagePromptAsksForPermissionAndARefusalIsToasted() {
        ThemeStoreTabHostActivity.launchWithDialog(context);
        ThemeStoreTabHostActivity store = openStore(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button requests permission with code 123. A denied result for that code is
        // reported by toast, and the store stays open.
        assertEquals(123, shadowOf(store).getLastRequestedPermission().requestCode);

        store.onRequestPermissionsResult(123, new String[] {"android.permission.READ_EXTERNAL_STORAGE"},
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("It's a pity!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!store.isFinishing());
    }
}
