/*
 * Task that finishes the pager's current scroll by calling completeScroll when it runs.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

final class PagerPostRunnable implements Runnable {
    final DraggableGridViewPager pager;
    PagerPostRunnable(DraggableGridViewPager pager) {
        this.pager = pager;
    }
    @Override
    public final void run() {
        pager.completeScroll();
    }
}
