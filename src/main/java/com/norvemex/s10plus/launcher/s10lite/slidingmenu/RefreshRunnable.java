/*
 * Resumes the menu fragment's containers. It is posted only after OnMenuOpenedListener confirms
 * that menuFragment is a SlidingMenuFragment, so the cast holds.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

final class RefreshRunnable implements Runnable {
    final BaseActivity activity;

    RefreshRunnable(BaseActivity baseactivity1) {
        activity = baseactivity1;
    }

    @Override
    public final void run() {
        ((SlidingMenuFragment) activity.menuFragment).resumeContainers();
    }
}
