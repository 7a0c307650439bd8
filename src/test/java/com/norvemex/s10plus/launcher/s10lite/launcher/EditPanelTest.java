package com.norvemex.s10plus.launcher.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditPanelTest extends LauncherTestCase {
    private Launcher launcher;
    private ComponentName mail;

    @Before
    public void startOnSavedDesktop() {
        LauncherApplication.clearNewInstall(context);
        LauncherSettings.setShowTerms(context, false);
        mail = installApp("com.example.mail", "Mail");
        saveIcon(1, mail, -100, 1, 0, 0);
        launcher = startLauncher();
    }

    private static View find(View view, String title) {
        if (view.getTag() instanceof ItemInfo && title.equals(String.valueOf(((ItemInfo) view.getTag()).title))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private int desktopRows(String where) {
        try (Cursor c = context.getContentResolver().query(Favorites.CONTENT_URI, null,
                Favorites.CONTAINER + "=-100 AND " + where, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void editPanelEntriesAddAnAppAndATheToolBoxToTheDesktop() {
        assertTrue(launcher.getWorkspace().performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        View panel = launcher.findViewById(R.id.edit_mode_paged_view);
        find(panel, "Mail").performClick();
        waitForLoader();
        assertEquals(2, desktopRows(Favorites.ITEM_TYPE + "=0"));

        find(panel, launcher.getString(R.string.tool_box_widget_title)).performClick();
        waitForLoader();
        View toolBox = find(launcher.getWorkspace(), launcher.getString(R.string.tool_box_widget_title));
        assertNotNull(toolBox);
        assertEquals(7, ((FolderInfo) toolBox.getTag()).contents.size());
    }
}
