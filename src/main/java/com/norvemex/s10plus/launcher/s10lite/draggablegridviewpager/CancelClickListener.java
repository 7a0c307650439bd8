/*
 * Cancel button listener that just finishes the ordering activity. Nothing queued in its pending
 * lists is written, and onDestroy then clears them.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import android.view.View;

final class CancelClickListener implements android.view.View.OnClickListener {
    final DraggableGridViewPagerTestActivity activity;
    CancelClickListener(DraggableGridViewPagerTestActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
