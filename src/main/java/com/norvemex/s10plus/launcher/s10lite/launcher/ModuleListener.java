/*
 * Holds the LauncherApplication it is built with, in a field that other classes of the package
 * read directly.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * The configuration that the application hands to its billing client.
 */
final class ModuleListener {
    final LauncherApplication application;

    ModuleListener(LauncherApplication application) {
        this.application = application;
    }
}
