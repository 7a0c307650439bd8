/*
 * Click listener that builds a new dialog from its stored AlertDialog.Builder and shows it. It
 * does this on each click. The panel reference is kept but never read here.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.app.AlertDialog;
import android.view.View;

final class DialogShowListener implements android.view.View.OnClickListener {
    final AlertDialog.Builder dialogBuilder;
    final BatterySettingsPanel panel;
    DialogShowListener(BatterySettingsPanel panel, AlertDialog.Builder dialogBuilder) {
        this.panel = panel;
        this.dialogBuilder = dialogBuilder;
    }
    @Override
    public final void onClick(View view) {
        // create() runs on every click, so each tap shows a fresh dialog instance with the same
        // builder settings.
        dialogBuilder.create().show();
    }
}
