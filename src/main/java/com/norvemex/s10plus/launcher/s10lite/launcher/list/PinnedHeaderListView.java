/*
 * A ListView that draws one extra TextView over its rows as a floating section label. The label is
 * set with setPinnedHeaderView, measured and laid out at the top-left together with the list, and
 * drawn after the rows in dispatchDraw, moved up by headerOffset. updatePinnedHeader refreshes the
 * text and the offset from the adapter, which must implement SectionIndexer. The list never calls
 * updatePinnedHeader itself, so its owner has to call it whenever the rows move.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.list;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * A list whose top left corner shows the name of the section in view; the first row of the next
 * section pushes it up and out.
 */
public class PinnedHeaderListView extends ListView {
    private TextView header;
    /**
     * Always zero or negative: how far above its laid-out top the header is drawn.
     */
    private int headerOffset;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public void setPinnedHeaderView(View view) {
        header = (TextView) view;
        requestLayout();
    }

    /** Shows the section of the first row in view. */
    public void updatePinnedHeader() {
        if (header == null || !(getAdapter() instanceof SectionIndexer) || getAdapter().isEmpty()) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) getAdapter();
        int first = getFirstVisiblePosition();
        int section = indexer.getSectionForPosition(first);
        // A section below zero leaves the label blank instead of indexing the sections array.
        header.setText(section < 0 ? "" : String.valueOf(indexer.getSections()[section]));
        View firstRow = getChildAt(0);
        headerOffset = 0;
        // The header moves only when the second visible row starts the next section. For a 40 px
        // header with the first row's bottom at 25, the offset is min(0, 25 - 40) = -15, so the
        // header is drawn 15 px higher.
        if (firstRow != null && indexer.getPositionForSection(section + 1) == first + 1) {
            headerOffset = Math.min(0, firstRow.getBottom() - header.getHeight());
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) {
            // The header is never added as a child of the list, so it has to be measured and laid
            // out by hand here.
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) {
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so it sits on top of them; nothing is drawn while the list has no
        // child views.
        if (header != null && getChildCount() > 0) {
            canvas.save();
            canvas.translate(0, headerOffset);
            drawChild(canvas, header, getDrawingTime());
            canvas.restore();
        }
    }
}
