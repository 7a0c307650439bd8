/*
 * Click handler that ends the clear-ad dialog activity by calling finish, whichever view it is
 * attached to.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
    final ClearAdDialogActivity activity;

    DialogCancelClickListener(ClearAdDialogActivity adDialogActivity) {
        this.activity = adDialogActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
