/*
 * Holds a list and calls Launcher.applyItems with it when run, so the call can be queued as a
 * Runnable instead of made at once.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.ArrayList;

final class ApplyListRunnable implements Runnable {
    ApplyListRunnable(Launcher launcher,
            ArrayList items) {
        this.launcher = launcher;
        this.items = items;
    }

    @Override
    public final void run() {
        launcher.applyItems(this.items);
    }

    final Launcher launcher;
    final ArrayList items;
}
