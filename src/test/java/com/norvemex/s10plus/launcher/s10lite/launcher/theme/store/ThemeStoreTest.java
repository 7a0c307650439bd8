package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest extends LauncherTestCase {
    @Rule
    public TemporaryFolder serverRoot = new TemporaryFolder();
    private ThemeServer server;

    @Before
    public void startServer() throws Exception {
        server = new ThemeServer(serverRoot.getRoot());
        LauncherSettings.setThemeServerUrl(context, server.start());
        LocalWallpaperStore.rootDir = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (background tasks post their results). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private ThemeStoreTabHostActivity openStore(Intent intent) {
        ThemeStoreTabHostActivity store = Robolectric.buildActivity(ThemeStoreTabHostActivity.class, intent).setup().get();
        waitFor(() -> store.tabHost != null);
        return store;
    }

    /** The intent of a store tab (Robolectric's tab host starts no embedded activities). */
    static Intent tabIntent(ThemeStoreTabHostActivity store, String tag) {
        return shadowOf(shadowOf(store.tabHost).getSpecByTag(tag)).getContentAsIntent();
    }

    @Test
    public void pickWallpaperOpensStoreOnWallpaperTabWithStoragePrompt() {
        Launcher launcher = startLauncher();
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
}
