/*
 * Task that starts a drag on the pager and gives drag feedback, but only if the pager is still
 * active when the task runs.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

final class PagerLayoutRunnable implements Runnable {
    final DraggableGridViewPager pager;
    PagerLayoutRunnable(DraggableGridViewPager pager) {
        this.pager = pager;
    }
    @Override
    public final void run() {
        if (pager.active) {
            pager.startDrag();
            pager.performDragFeedback();
        }
    }
}
