/*
 * Exercises the icon edit dialog on a saved desktop icon: renaming it, applying an effect,
 * resetting to the app's own icon through the theme list, and cropping a picked image. iconBlob
 * reads the ICON column of favorites row 1, so the test can see whether a custom icon is stored.
 * pickEffect clicks the preview to open the effects dialog, finds its list by walking the window's
 * views, and clicks one row. The dialogs are looked up in the order Robolectric recorded them.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IconEditTest extends LauncherTestCase {

    private byte[] iconBlob() {
        // The moveToFirst result is not checked, so row 1 must exist; getBlob gives null when the
        // column is null, which is how a reset icon shows.
        try (Cursor c = context.getContentResolver().query(Favorites.getContentUri(1), null, null, null, null)) {
            c.moveToFirst();
            return c.getBlob(c.getColumnIndexOrThrow(Favorites.ICON));
        }
    }

    private void pickEffect(IconEditDialog editor, int effect) {
        editor.iconPreview.performClick();
        AlertDialog effects = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = findList(effects.getWindow().getDecorView());
        // The effect index is used as both position and id, and getChildAt(effect) needs that row
        // to be laid out already.
        list.performItemClick(list.getChildAt(effect), effect, effect);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first ListView under the view, or null when the tree has
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void renameAndRoundIconAreStoredAndTheOwnIconComesBack() {
        LauncherApplication.clearNewInstall(context);
        LauncherSettings.setShowTerms(context, false);
        saveIcon(1, installApp("com.example.mail", "Mail"), -100, 1, 0, 0);
        Launcher launcher = startLauncher();
        BubbleTextView icon = (BubbleTextView) launcher.getWorkspace().getScreenWithId(1).getChildAt(0, 0);
        AppInfo2 app = (AppInfo2) icon.getTag();

        IconEditDialog editor = launcher.getItemEditor(icon, LauncherState.WORKSPACE);
        editor.edit(app);
        // The app's own icon is taken before any effect, so the later assertNotSame compares
        // against the untouched bitmap.
        Bitmap own = app.getIcon(launcher.iconCache);
        pickEffect(editor, 0);
        assertTrue(editor.iconChanged);
        ((EditText) ((AlertDialog) ShadowDialog.getShownDialogs().get(0)).findViewById(R.id.icon_edit_title)).setText("Post");
        ((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving the edit goes through the loader, so the checks wait for it to finish.
        waitForLoader();

        assertEquals("Post", icon.getText().toString());
        // After confirming, the title is shown, a new custom icon is held and stored as a blob,
        // and the launcher drops its editor.
        assertNotSame(own, app.customIcon);
        assertNotNull(iconBlob());
        assertNull(launcher.iconEditor);

        // The theme list offers the launcher's own theme, whose pick is the app's own icon (effect 6).
        editor = launcher.getItemEditor(icon, LauncherState.WORKSPACE);
        editor.edit(app);
        // Effect 2 opens the theme list rather than changing the icon directly.
        pickEffect(editor, 2);
        AlertDialog themes = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(launcher.getString(R.string.app_name), themes.getListView().getAdapter().getItem(0));
        shadowOf(themes).clickOnItem(0);
        assertTrue(editor.resetIcon);
        ((AlertDialog) ShadowDialog.getShownDialogs().get(2)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the reset removes both the held custom icon and the stored blob, and clears
        // the reset flag again.
        waitForLoader();
        assertNull(app.customIcon);
        assertNull(iconBlob());
        assertFalse(editor.resetIcon);

        // Effect 3 cuts the picked image to its middle square.
        editor = launcher.getItemEditor(icon, LauncherState.WORKSPACE);
        editor.edit(app);
        pickEffect(editor, 3);
        // A 200 by 100 image is wider than tall, so cutting it to its middle square has something
        // to remove; the editor leaves image mode afterwards.
        editor.onIconPicked(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), true);
        assertFalse(editor.imageMode);
    }
}
