/*
 * Saves the dialog's choices when confirm is pressed. It copies every five-field record from the
 * array read when the dialog opened, except this item's up (3) and down (4) records. It then
 * appends the item's new up and down records, stores the string with setDockGestures, updates the
 * gestures-enabled setting and tells the launcher the dialog closed. If the stored string was
 * empty or missing (null array), only the item's two new records are written.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.DialogInterface;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import java.util.ArrayList;
import java.util.List;

final class SaveGesturesClickListener implements android.content.DialogInterface.OnClickListener {
    final DockGesturesDialog helper;
    final String[] gestureEntries;

    SaveGesturesClickListener(DockGesturesDialog dockgesturesdialog, String as[]) {
        super();
        helper = dockgesturesdialog;
        gestureEntries = as;
    }

    /**
     * Each record is written as id::gesture::action::component::uri::, ending in "::", so appended
     * records keep the layout that the dialog splits. If both actions are 0, the enabled setting
     * follows the current static flag unchanged.
     */
    private void saveGestures(StringBuffer buf) {
        if (helper.upAction != 0 || helper.downAction != 0) {
            Launcher.gesturesEnabled = true;
        }
        if (Launcher.gesturesEnabled) {
            LauncherSettings.setGesturesEnabled(helper.launcher, true);
        } else {
            LauncherSettings.setGesturesEnabled(helper.launcher, false);
        }
        buf.append(helper.item.id).append("::3::").append(helper.upAction).append("::").append(helper.upComponent).append("::").append(helper.upIntentUri).append("::");
        buf.append(helper.item.id).append("::4::").append(helper.downAction).append("::").append(helper.downComponent).append("::").append(helper.downIntentUri).append("::");
        String s = buf.toString();
        LauncherSettings.setDockGestures(helper.launcher, s);
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        final String[] gesturesArray = gestureEntries;
        if (gesturesArray != null) {
            // collect the entries of this item so they are replaced by the new ones
            final List list = new ArrayList<Object>();
            String s = "" + helper.item.id;
            for (int index = 0; index < gesturesArray.length; index += 5) {
                if (gesturesArray[index].equals(s)) {
                    if (gesturesArray[index + 1].equals("3")) {
                        list.add(String.valueOf(index));
                    } else if (gesturesArray[index + 1].equals("4")) {
                        list.add(String.valueOf(index));
                    }
                }
            }
            StringBuffer buf = new StringBuffer();
            // Set before the copy loop, so this branch always ends with gestures enabled.
            Launcher.gesturesEnabled = true;
            for (int index = 0; index < gesturesArray.length; index += 5) {
                Boolean flag = false;
                for (int index2 = 0; index2 < list.size(); index2++) {
                    if (((String) list.get(index2)).equals(String.valueOf(index))) {
                        flag = true;
                    }
                }
                // An array shorter than five entries copies nothing. Records of this item with
                // gesture codes other than 3 or 4 are kept.
                if (!flag && gesturesArray.length >= 5) {
                    if (!gesturesArray[index + 2].equals("0")) {
                        Launcher.gesturesEnabled = true;
                    }
                    buf.append(gesturesArray[index]).append("::").append(gesturesArray[index + 1]).append("::").append(gesturesArray[index + 2]).append("::").append(gesturesArray[index + 3]).append("::").append(gesturesArray[index + 4]).append("::");
                }
            }
            saveGestures(buf);
        } else {
            StringBuffer stringbuffer = new StringBuffer();
            saveGestures(stringbuffer);
        }
        helper.launcher.onGesturesDialogClosed();
    }
}
