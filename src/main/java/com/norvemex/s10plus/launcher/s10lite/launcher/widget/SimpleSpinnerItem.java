/*
 * Adds nothing to PopupItem but the type that SimpleSpinnerAdapter and SimpleSpinner require.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.widget;

/**
 * An entry of a SimpleSpinner's menu.
 */
public class SimpleSpinnerItem extends PopupItem {
    public SimpleSpinnerItem(int id, String label) {
        super(id, label);
    }
}
