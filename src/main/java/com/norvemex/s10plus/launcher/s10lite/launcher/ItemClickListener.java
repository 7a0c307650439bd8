/*
 * A single callback that receives the paged view icon that was pressed.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Told when an icon of a paged view is pressed.
 */
public interface ItemClickListener {
    void iconPressed(PagedViewIcon icon);
}
