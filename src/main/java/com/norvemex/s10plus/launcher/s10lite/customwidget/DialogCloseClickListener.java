/*
 * Click handler that closes the clear-ad dialog activity by finishing it whenever its view is
 * clicked.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {
    final ClearAdDialogActivity activity;

    DialogCloseClickListener(ClearAdDialogActivity adDialogActivity) {
        this.activity = adDialogActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
