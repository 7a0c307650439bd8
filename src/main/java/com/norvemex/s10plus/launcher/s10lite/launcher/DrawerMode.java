/*
 * The drawer's content modes; applications are the only one.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * What the drawer shows when it opens.
 */
public enum DrawerMode {
    Applications
}
