/*
 * The state of one drag, made by startDrag and handed to every drop target and to the source. x
 * and y start at -1 and hold the last touch point in drag layer coordinates once handleMoveEvent
 * or drop sets them.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * The item being dragged: where the touch is, the view that follows it and the dragged item.
 */
public class DragObject2 {
    public int x = -1;
    public int y = -1;
    /** Where in the drag view the touch is. */
    public int xOffset = -1;
    public int yOffset = -1;
    public boolean dragComplete;
    public DragView dragView;
    public Object dragInfo;
    public DragObject dragSource;
    public boolean cancelled;
    /** The drop target takes the drag view away itself, later. */
    public boolean deferDragViewCleanup;
    public Runnable postAnimationRunnable;

    /** The centre of the drag view, in drag layer coordinates. */
    public final float[] getVisualCenter(float[] recycle) {
        float[] res = recycle == null ? new float[2] : recycle;
        // The drag view's top-left is the touch minus the offset: touch 120 with offset 70 gives
        // 50, and an 80-wide region puts the centre at 90.
        int left = x - xOffset;
        int top = y - yOffset;
        res[0] = left + dragView.getDragRegion().width() / 2f;
        res[1] = top + dragView.getDragRegion().height() / 2f;
        return res;
    }
}
