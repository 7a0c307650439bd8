/*
 * Listener for the settings button of the shortcut container's switch area; each click opens
 * SettingSwitchActivity with the owning fragment's context.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.switchwidget.SettingSwitchActivity;

final class SettingSwitchClickListener implements View.OnClickListener {
    final SlidingMenuFragment fragment;

    SettingSwitchClickListener(SlidingMenuFragment slidingMenuFragment) {
        fragment = slidingMenuFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingSwitchActivity.start(fragment.context);
    }
}
