/*
 * Mutable pair of ints, returned by FreeStyleView.getPosition for a cell's position.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util;

public final class IntPair {
    public int first;
    public int second;

    public IntPair(int i, int i2) {
        first = i;
        second = i2;
    }
}
