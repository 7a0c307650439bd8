/*
 * Receives the entry tapped in the ThemeIconPicker dialog.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme;

/**
 * Receives the item (a ThemeInfo) picked in the theme icon picker.
 */
public interface ThemeSelectCallback {
    void onSelected(Object item);
}
