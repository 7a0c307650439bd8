/*
 * A root frame that routes touches before its children see them. A down outside an open folder
 * closes the folder and is consumed unless a cling shows, and a down outside the resize frame
 * removes it; then the drag controller decides whether the layer takes the stream. It also maps
 * descendant views into its own coordinates, which DragController and the drop animation use, and
 * places children that ask for it at fixed x and y.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The root view of the launcher activity, over the desktop and the dock. It hands its touches to
 * the drag controller while a drag runs, and shows the drag view. A touch outside the open folder
 * closes it.
 */
public class DragLayer extends FrameLayout {
    /**
     * Null until setup; until then every touch falls through to FrameLayout.
     */
    private DragController dragController;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(DragController controller) {
        dragController = controller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A folder is only checked when the context is the Launcher.
        Folder folder = getContext() instanceof Launcher ? ((Launcher) getContext()).getOpenFolder() : null;
        if (folder != null && folder.mInfo.opened && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && ((Launcher) getContext()).getActiveCling() == null) {
            Rect hit = new Rect();
            folder.getHitRect(hit);
            if (!hit.contains((int) ev.getX(), (int) ev.getY())) {
                ((Launcher) getContext()).closeFolder();
                // Consuming the down keeps the tap that closes the folder from reaching the views
                // beneath.
                return true;
            }
        }
        if (resizeFrame != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect frame = new Rect();
            resizeFrame.getHitRect(frame);
            if (!frame.contains((int) ev.getX(), (int) ev.getY())) {
                clearAllResizeFrames();
            }
        }
        // True means a drag runs; the pending long press is cleared so the view under the finger
        // does not react too.
        if (dragController != null && dragController.onInterceptTouchEvent(ev)) {
            if (pendingPressTarget != null) {
                pendingPressTarget.clearPendingPress();
                pendingPressTarget = null;
            }
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The drag controller looks first; FrameLayout handles the event only when no drag runs.
        return dragController != null && dragController.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    /** The view's position in this layer's coordinates, with its scale. */
    public float getLocationInDragLayer(View child, int[] loc) {
        loc[0] = 0;
        loc[1] = 0;
        return getDescendantCoordRelativeToSelf(child, loc);
    }

    /**
     * Walks up from the descendant, applying each view's scale, position, translation and scroll
     * in turn; coord starts as a point in the descendant's own space. Example: point (10, 0) in a
     * child at left 50 with scale 2 becomes 10 * 2 + 50 = 70. The returned scale is the product of
     * the scaleX values on the way; a view outside this layer is walked up to the root.
     */
    public float getDescendantCoordRelativeToSelf(View descendant, int[] coord) {
        float scale = 1f;
        float[] pt = {coord[0], coord[1]};
        View v = descendant;
        while (v != this && v != null) {
            pt[0] = pt[0] * v.getScaleX() + v.getLeft() + v.getTranslationX() - v.getScrollX();
            pt[1] = pt[1] * v.getScaleY() + v.getTop() + v.getTranslationY() - v.getScrollY();
            // Only scaleX is accumulated, and getDescendantRect uses it for both width and height.
            scale *= v.getScaleX();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        coord[0] = Math.round(pt[0]);
        coord[1] = Math.round(pt[1]);
        return scale;
    }

    /** The view's bounds in this layer's coordinates. */
    public float getDescendantRect(View descendant, Rect r) {
        int[] coord = new int[2];
        float scale = getDescendantCoordRelativeToSelf(descendant, coord);
        r.set(coord[0], coord[1], (int) (coord[0] + scale * descendant.getWidth()),
                (int) (coord[1] + scale * descendant.getHeight()));
        return scale;
    }

    /** Layout params of a child placed at x, y itself. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int x;
        public int y;
        /**
         * Only children with this flag are laid out at x, y with the params' width and height;
         * others keep FrameLayout's placement.
         */
        public boolean customPosition;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Runs after FrameLayout's own layout and overrides it for these children.
            if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).customPosition) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
            }
        }
    }

    /** The dropped item's picture flies onto the item's view, which shows once it lands. */
    public void animateViewIntoPosition(final DragView dragView, final View child, final Runnable onFinish) {
        Rect to = new Rect();
        getDescendantRect(child, to);
        // Hidden first so the item does not show twice while its picture flies in.
        child.setVisibility(INVISIBLE);
        // The drag view is laid out at 0, 0, so translating it to the child's left and top puts
        // its corner on the child's corner.
        dragView.animate().translationX(to.left).translationY(to.top).setDuration(200)
                .setListener(new android.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        child.setVisibility(VISIBLE);
                        dragView.remove();
                        if (onFinish != null) {
                            onFinish.run();
                        }
                    }
                }).start();
    }

    private PendingPressTarget pendingPressTarget;

    /** The view whose long press is pending; cleared when a drag takes the touch. */
    public void setPendingPressTarget(PendingPressTarget target) {
        pendingPressTarget = target;
    }

    /**
     * Only one frame is kept; addResizeFrame removes the old one before making a new one.
     */
    private AppWidgetResizeFrame resizeFrame;

    /** Shows a resize frame over the widget view of the layout; a touch outside it closes it. */
    public void addResizeFrame(View widget, CellLayout layout) {
        clearAllResizeFrames();
        resizeFrame = new AppWidgetResizeFrame(getContext(), this, widget, layout);
        resizeFrame.snapToWidget();
        addView(resizeFrame);
    }

    void clearAllResizeFrames() {
        if (resizeFrame != null) {
            removeView(resizeFrame);
            resizeFrame = null;
        }
    }
}
