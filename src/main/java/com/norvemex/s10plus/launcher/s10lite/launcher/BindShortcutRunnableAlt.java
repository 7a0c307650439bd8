/*
 * Behaves like BindShortcutRunnable: when run, it passes its stored shortcut item to
 * Launcher.bindShortcut.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class BindShortcutRunnableAlt implements Runnable {
    final Launcher launcher;
    final ItemInfo2 shortcut;

    BindShortcutRunnableAlt(Launcher launcher,
            ItemInfo2 shortcut) {
        this.launcher = launcher;
        this.shortcut = shortcut;
    }

    @Override
    public final void run() {
        launcher.bindShortcut(this.shortcut);
    }
}
