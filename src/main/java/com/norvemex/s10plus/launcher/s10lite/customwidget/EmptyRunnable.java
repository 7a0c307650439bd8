/*
 * Runnable whose run does nothing; its dialog field is not read here.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

final class EmptyRunnable implements Runnable {
    AdPopupDialog dialog;

    @Override
    public final void run() {
    }
}
