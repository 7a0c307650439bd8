/*
 * Holds a ClearAdDialogActivity field that run never reads, so posting this runnable has no
 * effect.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

final class PlaceholderRunnable implements Runnable {
    ClearAdDialogActivity activity;

    PlaceholderRunnable() {
    }

    @Override
    public final void run() {
        // Intentionally does nothing
    }
}
