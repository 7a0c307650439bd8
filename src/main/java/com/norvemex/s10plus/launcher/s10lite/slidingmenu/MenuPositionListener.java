/*
 * Passes the menu's reported position to the sidebar fragment so that it can adjust its frame
 * alpha. It does nothing when that fragment is absent, and it swallows any exception from the
 * update.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import com.norvemex.s10plus.launcher.s10lite.slidingmenu.lib.OnMenuPositionListener;

final class MenuPositionListener implements OnMenuPositionListener {
    final BaseActivity activity;

    MenuPositionListener(BaseActivity baseactivity1) {
        activity = baseactivity1;
    }

    @Override
    public final void onPositionSelected(int i) {

        if (activity.menuFragment != null && (activity.menuFragment instanceof SlidingMenuFragment))
        {
            try {
                ((SlidingMenuFragment) activity.menuFragment).updateFrameAlpha(i);
            }
            catch (Exception e) {
            }

        }
    }
}
