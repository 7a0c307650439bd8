/*
 * Adapter from the pager's PageSelectListener to PageIndicator. It forwards each selected page
 * index so the matching marker lights up; the activity reference is stored but not read.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

final class PageIndicatorListener implements PageSelectListener {
    final PageIndicator indicator;
    final DraggableGridViewPagerTestActivity activity;
    PageIndicatorListener(DraggableGridViewPagerTestActivity activity, PageIndicator indicator) {
        this.activity = activity;
        this.indicator = indicator;
    }
    @Override
    public final void onPageSelected(int position) {
        indicator.onPageSelected(position);
    }
}
