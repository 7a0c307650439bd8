/*
 * Runnable that makes the given view visible and then runs the optional callback. Either one may
 * be null, and a null one is skipped without error.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class ShowViewRunnable implements Runnable {
    final Workspace workspace;
    final View view;
    final Runnable onFinished;

    ShowViewRunnable(Workspace workspace, View view, Runnable onFinished) {
        this.workspace = workspace;
        this.view = view;
        this.onFinished = onFinished;
    }

    @Override
    public final void run() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (onFinished != null) {
            onFinished.run();
        }
    }
}
