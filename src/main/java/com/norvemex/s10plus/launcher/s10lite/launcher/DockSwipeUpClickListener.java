/*
 * Opens the app chooser from the launcher with code 3, the same code that stored gesture records
 * use for swipe up.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.gesture.AppChooserActivity;

final class DockSwipeUpClickListener implements android.view.View.OnClickListener {
    final DockGesturesDialog helper;

    DockSwipeUpClickListener(DockGesturesDialog dockgesturesdialog) {
        super();
        helper = dockgesturesdialog;
    }

    public final void onClick(View view) {
        AppChooserActivity.start(helper.launcher, 3);
    }
}
