/*
 * Closes the dock gestures dialog without saving when its cancel button is pressed, telling the
 * launcher the dialog has closed and leaving the stored gestures unchanged.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.DialogInterface;

final class CancelClickListener2 implements android.content.DialogInterface.OnClickListener {
    final DockGesturesDialog helper;

    CancelClickListener2(DockGesturesDialog dockgesturesdialog) {
        super();
        helper = dockgesturesdialog;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        helper.launcher.onGesturesDialogClosed();
    }
}
