/*
 * An immutable id-and-label pair. toString returns the label, so an ArrayAdapter shows it as the
 * row text.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.widget;

/**
 * An entry of a drop-down menu, known by its id.
 */
public class PopupItem {
    public final int id;
    public final String label;

    public PopupItem(int id, String label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
