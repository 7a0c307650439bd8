/*
 * Opens the app chooser from the launcher with code 4, the same code that stored gesture records
 * use for swipe down.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.gesture.AppChooserActivity;

final class DockSwipeDownClickListener implements android.view.View.OnClickListener {
    final DockGesturesDialog helper;

    DockSwipeDownClickListener(DockGesturesDialog dockgesturesdialog) {
        super();
        helper = dockgesturesdialog;
    }

    public final void onClick(View view) {
        AppChooserActivity.start(helper.launcher, 4);
    }
}
