/*
 * Hides a cling, marks its preference key as dismissed on a background thread, then runs the
 * optional onDismiss callback.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class DismissClingRunnable implements Runnable {
    DismissClingRunnable(Launcher launcher, Cling cling,
            String prefKey, Runnable onDismiss) {
        this.launcher = launcher;
        this.cling = cling;
        this.prefKey = prefKey;
        this.onDismiss = onDismiss;
    }

    @Override
    public final void run() {
        this.cling.hide();
        // SaveClingDismissedThread reads launcher and prefKey back from this object, and onDismiss
        // may run before that thread's write has committed.
        new SaveClingDismissedThread(this, "dismissClingThread").start();
        if (this.onDismiss != null) {
            this.onDismiss.run();
        }
    }

    final Launcher launcher;
    final Cling cling;
    final String prefKey;
    final Runnable onDismiss;
}
