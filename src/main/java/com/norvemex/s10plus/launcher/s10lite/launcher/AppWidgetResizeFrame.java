/*
 * Lets the user resize a placed widget through a frame on the drag layer. On release the drag
 * distance becomes whole cells. The widget's cells are then freed, each axis is grown or shrunk
 * through fit, and the cells are marked again. Finally the span is saved to the item and the
 * database, and the frame moves back over the widget.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame over a widget on the drag layer: dragging it grows or shrinks the widget by whole cells,
 * down to its smallest span and up to the free cells beside it; the new span is saved on release.
 */
final class AppWidgetResizeFrame extends FrameLayout {
    private final DragLayer dragLayer;
    private final View widget;
    private final CellLayout layout;
    private float downX;
    private float downY;

    AppWidgetResizeFrame(Context context, DragLayer dragLayer, View widget, CellLayout layout) {
        super(context);
        this.dragLayer = dragLayer;
        this.widget = widget;
        this.layout = layout;
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke(4, Color.rgb(0x33, 0xb5, 0xe5));
        // A 4-pixel outline stroke with no fill, so the widget stays visible underneath.
        setBackground(outline);
    }

    /** Puts the frame over the widget. */
    void snapToWidget() {
        Rect r = new Rect();
        dragLayer.getDescendantRect(widget, r);
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(r.width(), r.height());
        lp.customPosition = true;
        lp.x = r.left;
        lp.y = r.top;
        setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // ACTION_DOWN must be consumed so the frame receives the later move and up events.
                return true;
            case MotionEvent.ACTION_UP:
                // The distance is rounded to whole cells: with 100-pixel cells, a 130-pixel drag
                // grows the widget by 1 and a 40-pixel drag leaves it unchanged. Math.max keeps a
                // zero cell size from dividing by zero.
                resizeBy(Math.round((ev.getRawX() - downX) / Math.max(1, layout.getCellWidth())),
                        Math.round((ev.getRawY() - downY) / Math.max(1, layout.getCellHeight())));
                return true;
            default:
                return true;
        }
    }

    private void resizeBy(int dx, int dy) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widget.getLayoutParams();
        ItemInfo item = (ItemInfo) widget.getTag();
        // The widget's own cells are freed first so fit does not count them as occupied.
        layout.markCellsForView(widget, false);
        int spanX = fit(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, dx, true, item.minSpanX);
        // Height is fitted using the new width, so the rows checked cover the widened area.
        int spanY = fit(lp.cellX, lp.cellY, spanX, lp.cellVSpan, dy, false, item.minSpanY);
        lp.cellHSpan = item.spanX = spanX;
        lp.cellVSpan = item.spanY = spanY;
        layout.markCellsForView(widget, true);
        widget.requestLayout();
        LauncherModel.updateItemInDatabase(getContext(), item);
        // Posted so the frame snaps only after the widget's requested layout has been applied.
        post(this::snapToWidget);
    }

    /** The span after growing by delta, as far as free cells and the grid allow, at least min. */
    private int fit(int x, int y, int spanX, int spanY, int delta, boolean horizontal, int min) {
        int span = horizontal ? spanX : spanY;
        // The target never falls below 1 or min; for example, span 3, delta -5 and min 2 give a
        // target of 2.
        int target = Math.max(Math.max(1, min), span + delta);
        // Shrinking needs no free-space check, so the result starts at a smaller target directly;
        // growing starts at the current span and extends one line at a time.
        int result = Math.min(span, target);
        for (int s = result + 1; s <= target; s++) {
            int cx = horizontal ? x + s - 1 : x;
            int cy = horizontal ? y : y + s - 1;
            // Each new column or row must lie inside the grid and have every cell across the other
            // span free; the first blocked line stops the growth.
            boolean free = cx < layout.getCountX() && cy < layout.getCountY();
            for (int i = 0; free && i < (horizontal ? spanY : spanX); i++) {
                free = !layout.isOccupied(horizontal ? cx : x + i, horizontal ? y + i : cy);
            }
            if (!free) {
                break;
            }
            result = s;
        }
        return result;
    }
}
