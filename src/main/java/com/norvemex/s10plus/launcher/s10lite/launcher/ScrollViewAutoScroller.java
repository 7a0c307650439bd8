package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.support.v4.widget.AutoScrollHelper;
import android.widget.ScrollView;

public final class ScrollViewAutoScroller extends AutoScrollHelper {
    private final ScrollView scrollView;

    public ScrollViewAutoScroller(ScrollView paramScrollView) {
        super(paramScrollView);
        this.scrollView = paramScrollView;
        // With no activation delay and no ramps, scrolling starts and stops at full speed at once.
        setActivationDelay(0);
        // 1 is EDGE_TYPE_INSIDE_EXTEND.
        setEdgeType(1);
        setExclusive(true);
        setMaximumVelocity(1500.0F, 1500.0F);
        setRampDownDuration(0);
        setRampUpDuration(0);
    }

    /**
     * Only vertical scrolling is driven; horizontal is always refused.
     */
    public final boolean canTargetScrollHorizontally(int paramInt) {
        return false;
    }

    public final boolean canTargetScrollVertically(int paramInt) {
        return this.scrollView.canScrollVertically(paramInt);
    }

    public final void scrollTargetBy(int paramInt1, int paramInt2) {
        this.scrollView.scrollBy(paramInt1, paramInt2);
    }
}
