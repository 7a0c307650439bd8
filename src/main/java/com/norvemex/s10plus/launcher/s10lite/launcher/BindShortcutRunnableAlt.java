package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Works like BindShortcutRunnable: run binds the stored item through bindShortcut.
 */
final class BindShortcutRunnableAlt implements Runnable {
    final Launcher launcher;
    final ItemInfo2 shortcut;

    BindShortcutRunnableAlt(Launcher paramLauncher,
            ItemInfo2 paramShortcutInfo) {
        this.launcher = paramLauncher;
        this.shortcut = paramShortcutInfo;
    }

    @Override
    public final void run() {
        launcher.bindShortcut(this.shortcut);
    }
}
