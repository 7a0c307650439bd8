/*
 * Callback interface reporting the index of the newly selected grid page.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

public interface PageSelectListener {
    public abstract void onPageSelected(int i);
}
