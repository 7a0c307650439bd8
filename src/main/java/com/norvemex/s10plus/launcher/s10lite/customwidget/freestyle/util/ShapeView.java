/*
 * Places the slot views of a FreeStyleView in its shape. refresh rebuilds the children from
 * getCount and getViewAt, and onLayout asks getPosition for each child by index. The child order
 * must therefore stay the order in which refresh added them.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lays out the slots of a free-style widget in its shape: each slot is centred on its position,
 * given in thousandths of the view, and the shape is scaled about the centre.
 */
public class ShapeView extends FrameLayout {
    private FreeStyleView freeStyleView;
    /**
     * 1 spreads the shape over the whole view; smaller values pull the slots toward the centre.
     */
    private float scale = 1f;

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFreeStyleView(FreeStyleView view) {
        freeStyleView = view;
        // Builds the children at once, so the style's count and apps should be set before this
        // call.
        refresh();
    }

    public void setScale(float scale) {
        this.scale = scale;
        // Only the layout changes; the children keep their measured size.
        requestLayout();
    }

    /** Takes the slots again from the style. */
    public void refresh() {
        removeAllViews();
        if (freeStyleView == null) {
            return;
        }
        for (int i = 0; i < freeStyleView.getCount(); i++) {
            View slot = freeStyleView.getViewAt(i);
            // A view can have only one parent, so a slot still held by another FrameLayout is
            // taken out before being added.
            if (slot.getParent() != null) {
                ((FrameLayout) slot.getParent()).removeView(slot);
            }
            // WRAP_CONTENT lets FrameLayout's measuring give each child its natural size, which
            // onLayout reads.
            addView(slot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount() && freeStyleView != null; i++) {
            View child = getChildAt(i);
            IntPair pos = freeStyleView.getPosition(i);
            // Maps thousandths to pixels about the centre: with width 800, scale 0.5 and x 900, cx
            // = 400 + 0.4 × 800 × 0.5 = 560.
            int cx = (int) (width / 2f + (pos.first / 1000f - 0.5f) * width * scale);
            int cy = (int) (height / 2f + (pos.second / 1000f - 0.5f) * height * scale);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Centres the child's measured box on (cx, cy).
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
    }
}
