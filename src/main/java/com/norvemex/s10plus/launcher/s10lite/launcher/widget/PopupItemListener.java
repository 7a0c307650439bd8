/*
 * A single-method callback. SimpleSpinner passes it the adapter's own item instance.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.widget;

/**
 * Told which entry of a drop-down menu was picked.
 */
public interface PopupItemListener {
    void onItemSelected(PopupItem item);
}
