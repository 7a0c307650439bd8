/*
 * Told by DragController when each drag begins and after it ends.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Learns when a drag starts and ends.
 */
public interface DragListener {
    void onDragStart(DragObject source, Object info, int dragAction);

    void onDragEnd();
}
