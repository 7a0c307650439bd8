/*
 * When the menu closes, this cancels any container refresh still pending from the open, then logs
 * the close and pauses the fragment's containers if a sidebar fragment exists.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.slidingmenu.lib.OnMenuCloseListener;

final class OnMenuClosedListener implements OnMenuCloseListener {
    final BaseActivity activity;

    OnMenuClosedListener(BaseActivity baseactivity1) {
        activity = baseactivity1;
    }

    @Override
    public final void onMenuClosed() {
        // Removing the callback means that a menu closed within 600 ms of opening never resumes
        // its containers.
        activity.getSlidingMenu().removeCallbacks(activity.refreshRunnable);
        if (activity.menuFragment != null && (activity.menuFragment instanceof SlidingMenuFragment)) {
            try {
                Analytics.logEvent(activity.getApplicationContext(), "Sidebar_launcher", "close");
            } catch (Exception exception) {
            }
            ((SlidingMenuFragment) activity.menuFragment).pauseContainers();
        }
    }
}
