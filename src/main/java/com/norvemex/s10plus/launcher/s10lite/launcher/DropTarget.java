/*
 * Implemented by views that take dragged items. DragController picks the topmost enabled target by
 * its hit rect, sends enter, over and exit as the finger moves, and on release calls exit,
 * acceptDrop and, only if that agrees, onDrop.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * A view that dragged items can be dropped on.
 */
public interface DropTarget {
    boolean isDropEnabled();

    void onDrop(DragObject2 dragObject);

    void onDragEnter(DragObject2 dragObject);

    void onDragOver(DragObject2 dragObject);

    void onDragExit(DragObject2 dragObject);

    void onFlingToDelete(DragObject2 dragObject, int x, int y, PointF vec);

    boolean acceptDrop(DragObject2 dragObject);

    /** The target's area in drag layer coordinates. */
    void getHitRectRelativeToDragLayer(Rect outRect);
}
