/*
 * Defers Launcher.bindShortcut for one shortcut item captured at construction, so the binding can
 * be queued as a Runnable.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class BindShortcutRunnable implements Runnable {
    final Launcher launcher;

    final ItemInfo2 shortcut;

    BindShortcutRunnable(Launcher launcher, ItemInfo2 shortcut) {
        this.launcher = launcher;
        this.shortcut = shortcut;
    }

    @Override
    public final void run() {
        launcher.bindShortcut(this.shortcut);
    }
}
