/*
 * Int constants for the edit panel's four content kinds.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * What the edit panel shows: apps, widgets, wallpapers or the menu.
 */
final class ContentType {
    static final int APPLICATIONS = 0;
    static final int WIDGETS = 1;
    static final int WALLPAPERS = 2;
    static final int MENU = 3;
}
