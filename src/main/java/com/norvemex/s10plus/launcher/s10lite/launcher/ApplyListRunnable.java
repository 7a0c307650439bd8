package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.ArrayList;

final class ApplyListRunnable implements Runnable {
    ApplyListRunnable(Launcher paramLauncher,
            ArrayList paramArrayList) {
        this.launcher = paramLauncher;
        this.items = paramArrayList;
    }

    @Override
    public final void run() {
        // The list is held by reference, so changes made to it before run are seen.
        launcher.applyItems(this.items);
    }

    final Launcher launcher;
    final ArrayList items;
}
