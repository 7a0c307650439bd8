/*
 * An enum with one constant, the widget-preview loading task.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * What a background page load of the edit panel does.
 */
enum PageLoadType {
    LOAD_WIDGET_PREVIEWS
}
