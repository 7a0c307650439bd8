/*
 * Click listener that sends every click to the workspace's addEmptyScreenBeforeSpecialScreen; the
 * clicked view itself is ignored.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class AddScreenClickListener implements View.OnClickListener {
    final Workspace workspace;

    AddScreenClickListener(Workspace workspace) {
        this.workspace = workspace;
    }

    @Override
    public final void onClick(View view) {
        workspace.addEmptyScreenBeforeSpecialScreen();
    }
}
