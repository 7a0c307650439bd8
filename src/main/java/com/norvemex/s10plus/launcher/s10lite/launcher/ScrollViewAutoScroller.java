/*
 * Auto-scrolls a ScrollView vertically while a pointer is held near its edges, using the support
 * library's AutoScrollHelper. The constructor removes the activation delay and ramp-up and
 * ramp-down times and caps velocity at 1500 on both axes. Horizontal scrolling is always refused;
 * vertical scrolling follows the view's own canScrollVertically.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.support.v4.widget.AutoScrollHelper;
import android.widget.ScrollView;

public final class ScrollViewAutoScroller extends AutoScrollHelper {
    private final ScrollView scrollView;

    public ScrollViewAutoScroller(ScrollView scrollView) {
        super(scrollView);
        this.scrollView = scrollView;
        setActivationDelay(0);
        setEdgeType(EDGE_TYPE_INSIDE_EXTEND);
        setExclusive(true);
        setMaximumVelocity(1500.0F, 1500.0F);
        setRampDownDuration(0);
        setRampUpDuration(0);
    }

    public final boolean canTargetScrollHorizontally(int direction) {
        return false;
    }

    public final boolean canTargetScrollVertically(int direction) {
        return this.scrollView.canScrollVertically(direction);
    }

    public final void scrollTargetBy(int deltaX, int deltaY) {
        this.scrollView.scrollBy(deltaX, deltaY);
    }
}
