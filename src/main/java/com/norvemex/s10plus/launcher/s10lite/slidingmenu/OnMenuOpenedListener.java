/*
 * When the menu opens, this schedules the container refresh 600 ms later, but only if the sidebar
 * fragment exists; the close listener cancels it if the menu closes first.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import com.norvemex.s10plus.launcher.s10lite.slidingmenu.lib.OnMenuOpenListener;

final class OnMenuOpenedListener implements OnMenuOpenListener {
    final BaseActivity activity;

    OnMenuOpenedListener(BaseActivity baseactivity1) {
        activity = baseactivity1;
    }

    @Override
    public final void onMenuOpened() {
        if (activity.menuFragment != null && (activity.menuFragment instanceof SlidingMenuFragment)) {
            activity.getSlidingMenu().postDelayed(activity.refreshRunnable, 600L);
        }
    }
}
