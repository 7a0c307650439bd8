/*
 * Fixes the preview size for a widget page, then starts loading its previews. With deferDrop it
 * loads and syncs at once on the calling thread. While the paged view defers loads, it queues
 * itself. Otherwise it prepares a background load task. In every case it then clears the
 * container's layout listener.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.ArrayList;

final class PendingPlacementRunnable implements Runnable {
    final EditModePagedView pagedView;
    final WidgetPage container;
    final int cellX;
    final int cellY;
    final boolean deferDrop;
    final int spanId;
    final ArrayList items;

    PendingPlacementRunnable(EditModePagedView pagedView, int cellX, int cellY,
                             WidgetPage container, boolean deferDrop, int spanId, ArrayList items) {
        this.pagedView = pagedView;
        this.cellX = cellX;
        this.cellY = cellY;
        this.container = container;
        this.deferDrop = deferDrop;
        this.spanId = spanId;
        this.items = items;
    }

    @Override
    public void run() {
        int minSpanX = this.cellX;
        int minSpanY = this.cellY;
        // Once the page has a child, the preview size of its first widget replaces the passed cell
        // sizes.
        if (this.container.getChildCount() > 0) {
            int[] preSize = ((PagedViewWidget) this.container.getChildAt(0)).getPreviewSize();
            minSpanX = preSize[0];
            minSpanY = preSize[1];
        }
        this.pagedView.widgetPreviewLoader.setPreviewSize(minSpanX, minSpanY,
                this.pagedView.widgetCellLayout);
        if (this.deferDrop) {
            PendingCallbacks pending = new PendingCallbacks(this.spanId, this.items, minSpanX,
                    minSpanY, null, null, this.pagedView.widgetPreviewLoader);
            EditModePagedView.loadWidgetPreviewsInBackground(this.pagedView, null, pending);
            EditModePagedView.onSyncWidgetPageItems(this.pagedView, pending);
        } else if (this.pagedView.deferLoads) {
            // When this queued runnable runs again, it reads the size again and takes the same
            // three-way choice.
            this.pagedView.deferredRunnables.add(this);
        } else {
            EditModePagedView.prepareLoadWidgetPreviewsTask(this.pagedView, this.spanId, this.items,
                    minSpanX,
                    minSpanY);
        }
        this.container.setOnLayoutListener(null);
    }
}
