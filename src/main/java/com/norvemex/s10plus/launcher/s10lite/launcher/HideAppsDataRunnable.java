/*
 * Runnable that first marks the SimpleHideAppsView's data as ready and then invalidates its page
 * data.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class HideAppsDataRunnable implements Runnable {

    final SimpleHideAppsView view;

    HideAppsDataRunnable(SimpleHideAppsView hideappsviewreplace) {
        view = hideappsviewreplace;
    }

    public final void run() {
        view.setDataIsReady();
        view.invalidatePageData();
    }
}
