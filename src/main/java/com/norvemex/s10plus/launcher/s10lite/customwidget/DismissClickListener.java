/*
 * Click listener that dismisses the given AdPopupDialog whenever the view it is attached to is
 * clicked.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final AdPopupDialog dialog;

    DismissClickListener(AdPopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
