/*
 * Runnable that first marks the SimpleAllAppsView's data as ready and then invalidates its page
 * data.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class AllAppsDataRunnable implements Runnable {

    final SimpleAllAppsView view;

    AllAppsDataRunnable(SimpleAllAppsView simpleallappsview) {
        view = simpleallappsview;
    }

    public final void run() {
        view.setDataIsReady();
        view.invalidatePageData();
    }
}
