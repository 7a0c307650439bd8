/*
 * Click listener set on the sidebar's battery view; each click opens the battery saver screen
 * through BatterySaverActivity.start, using the owning fragment's context.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery.BatterySaverActivity;

final class BatterySaverClickListener implements View.OnClickListener {
    final SlidingMenuFragment fragment;

    BatterySaverClickListener(SlidingMenuFragment slidingMenuFragment) {
        fragment = slidingMenuFragment;
    }

    @Override
    public final void onClick(View view) {
        BatterySaverActivity.start(fragment.context);
    }
}
