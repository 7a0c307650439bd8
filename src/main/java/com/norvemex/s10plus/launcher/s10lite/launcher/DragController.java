/*
 * Runs one drag at a time between a source and the registered drop targets. The drag layer
 * forwards every touch: a down only records its point in motionDownX and motionDownY, and
 * startDrag, which must come after that down, measures from it so the finger keeps its spot on the
 * picture. Each move goes through handleMoveEvent, which moves the view and sends exit, enter and
 * over calls as the target under the finger changes, with lastDropTarget holding the one last
 * entered. An up runs drop and then endDrag, and a cancel runs cancelDrag; both leave dragging
 * false and tell the listeners.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Runs a drag: the drag view follows the touch, the drop targets under it are told when it
 * enters, moves over and leaves them, and the one under the lifted finger gets the drop.
 */
public class DragController {
    /**
     * Passed unchanged to DragListener.onDragStart; the controller itself never reads it.
     */
    public static final int DRAG_ACTION_MOVE = 0;
    public static final int DRAG_ACTION_COPY = 1;

    private final Launcher launcher;
    /**
     * Searched from the end by findDropTarget, so a target added later wins where areas overlap.
     */
    private final ArrayList<DropTarget> dropTargets = new ArrayList<>();
    private final ArrayList<DragListener> listeners = new ArrayList<>();
    private final Rect hitRect = new Rect();
    private final int[] location = new int[2];
    /**
     * Made new by each startDrag; endDrag only clears dragging and leaves this set.
     */
    private DragObject2 dragObject;
    private DropTarget lastDropTarget;
    private boolean dragging;
    /**
     * The last down point seen by onInterceptTouchEvent, in drag layer coordinates.
     */
    private int motionDownX;
    private int motionDownY;

    public DragController(Launcher launcher) {
        this.launcher = launcher;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void addDropTarget(DropTarget target) {
        dropTargets.add(target);
    }

    public void removeDropTarget(DropTarget target) {
        dropTargets.remove(target);
    }

    public void addDragListener(DragListener listener) {
        listeners.add(listener);
    }

    /**
     * Starts dragging the bitmap of view v, placed where v is, with the touch where the drag
     * layer last saw it go down.
     */
    public void startDrag(View v, Bitmap bitmap, DragObject source, Object dragInfo, int dragAction,
                          Point dragOffset, float initialScale) {
        launcher.getDragLayer().getLocationInDragLayer(v, location);
        // Centres the bitmap over v: a 100-wide view at x 40 with an 80-wide bitmap gives 40 + 10
        // = 50.
        int dragLayerX = location[0] + (v.getWidth() - bitmap.getWidth()) / 2;
        int dragLayerY = location[1] + (v.getHeight() - bitmap.getHeight()) / 2;
        // The offset moves the picture and not the touch, so it also changes the registration
        // point.
        if (dragOffset != null) {
            dragLayerX += dragOffset.x;
            dragLayerY += dragOffset.y;
        }
        startDrag(bitmap, dragLayerX, dragLayerY, source, dragInfo, dragAction, null, initialScale);
    }

    public void startDrag(Bitmap bitmap, int dragLayerX, int dragLayerY, DragObject source, Object dragInfo,
                          int dragAction, Rect dragRegion, float initialScale) {
        // A copy is iterated so a listener may add listeners during the call.
        for (DragListener listener : new ArrayList<>(listeners)) {
            listener.onDragStart(source, dragInfo, dragAction);
        }
        // Where the touch lies inside the bitmap: a down at 120 with the bitmap's left at 50 gives
        // 70, and DragView keeps that gap as the finger moves.
        int registrationX = motionDownX - dragLayerX;
        int registrationY = motionDownY - dragLayerY;
        dragging = true;
        dragObject = new DragObject2();
        dragObject.dragComplete = false;
        dragObject.xOffset = registrationX;
        dragObject.yOffset = registrationY;
        dragObject.dragSource = source;
        dragObject.dragInfo = dragInfo;
        DragView dragView = new DragView(launcher, bitmap, registrationX, registrationY, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), initialScale);
        if (dragRegion != null) {
            dragView.setDragRegion(new Rect(dragRegion));
        }
        dragObject.dragView = dragView;
        dragView.show(motionDownX, motionDownY);
        // The target under the start point gets its enter and over calls before any move arrives.
        handleMoveEvent(motionDownX, motionDownY);
    }

    /**
     * Ends the drag with no drop: the target last entered gets its exit, and the source hears
     * success false with a null target. deferDragViewCleanup is forced false so endDrag removes
     * the drag view. With no drag running it only calls endDrag, which then does nothing.
     */
    public void cancelDrag() {
        if (dragging) {
            if (lastDropTarget != null) {
                lastDropTarget.onDragExit(dragObject);
            }
            dragObject.deferDragViewCleanup = false;
            dragObject.cancelled = true;
            dragObject.dragComplete = true;
            dragObject.dragSource.onDropCompleted(null, dragObject, false, false);
        }
        endDrag();
    }

    /**
     * Removes the drag view unless a target chose to remove it later, forgets the last target and
     * tells the listeners; the check on dragging makes a second call do nothing.
     */
    private void endDrag() {
        if (dragging) {
            dragging = false;
            if (dragObject.dragView != null && !dragObject.deferDragViewCleanup) {
                dragObject.dragView.remove();
            }
            lastDropTarget = null;
            for (DragListener listener : new ArrayList<>(listeners)) {
                listener.onDragEnd();
            }
        }
    }

    /** The drag layer hands over its touches: true while a drag takes them. */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every down resets for the next drag; the drag itself starts only when startDrag is
        // called later.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            motionDownX = (int) ev.getX();
            motionDownY = (int) ev.getY();
            lastDropTarget = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging) {
            handleMoveEvent((int) ev.getX(), (int) ev.getY());
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragging) {
            drop((int) ev.getX(), (int) ev.getY());
            endDrag();
        }
        // True makes the drag layer take the stream, so later events reach onTouchEvent.
        return dragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return false;
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                handleMoveEvent(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // The last move makes the enter and exit calls match the lift point before the
                // drop.
                handleMoveEvent(x, y);
                drop(x, y);
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A target that stays under the finger gets only onDragOver; on a change the old one gets
     * onDragExit before the new one gets onDragEnter and then onDragOver. x and y are set before
     * any call, so targets read the current point.
     */
    private void handleMoveEvent(int x, int y) {
        dragObject.dragView.move(x, y);
        DropTarget target = findDropTarget(x, y);
        dragObject.x = x;
        dragObject.y = y;
        if (target != lastDropTarget) {
            if (lastDropTarget != null) {
                lastDropTarget.onDragExit(dragObject);
            }
            if (target != null) {
                target.onDragEnter(dragObject);
            }
        }
        if (target != null) {
            target.onDragOver(dragObject);
        }
        lastDropTarget = target;
    }

    /**
     * Returns the topmost enabled target whose hit rect holds the point, or null; hitRect is
     * reused for every target.
     */
    private DropTarget findDropTarget(int x, int y) {
        for (int i = dropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = dropTargets.get(i);
            if (!target.isDropEnabled()) {
                continue;
            }
            target.getHitRectRelativeToDragLayer(hitRect);
            if (hitRect.contains(x, y)) {
                return target;
            }
        }
        return null;
    }

    /**
     * dragComplete is set before onDragExit, so the target can tell this exit ends the drag. A
     * target that refuses still gets its exit but not onDrop, and the source always hears the
     * outcome, with a null target over empty space.
     */
    private void drop(int x, int y) {
        DropTarget target = findDropTarget(x, y);
        dragObject.x = x;
        dragObject.y = y;
        boolean accepted = false;
        if (target != null) {
            dragObject.dragComplete = true;
            target.onDragExit(dragObject);
            if (target.acceptDrop(dragObject)) {
                target.onDrop(dragObject);
                accepted = true;
            }
        }
        // The target is cast to View, so any DropTarget reaching here must be a View.
        dragObject.dragSource.onDropCompleted((View) target, dragObject, false, accepted);
    }
}
