/*
 * Click listener that dismisses its AdPopupDialog, which in turn runs the dialog's onDismiss
 * cleanup.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {

    final AdPopupDialog dialog;

    DismissClickListener2(AdPopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
