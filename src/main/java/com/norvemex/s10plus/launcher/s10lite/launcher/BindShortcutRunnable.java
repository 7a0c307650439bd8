package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Defers binding a single shortcut item until this runnable runs.
 */
final class BindShortcutRunnable implements Runnable {
    final Launcher launcher;

    final ItemInfo2 shortcut;

    BindShortcutRunnable(Launcher paramLauncher, ItemInfo2 paramInfo2) {
        this.launcher = paramLauncher;
        this.shortcut = paramInfo2;
    }

    @Override
    public final void run() {
        launcher.bindShortcut(this.shortcut);
    }
}
