/*
 * Names the two screens the launcher activity can show; the enum carries no data.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * What the launcher activity shows: the desktop, or the drawer while an item is dragged from it.
 */
enum LauncherState {
    WORKSPACE,
    APPS_CUSTOMIZE_SPRING_LOADED
}
