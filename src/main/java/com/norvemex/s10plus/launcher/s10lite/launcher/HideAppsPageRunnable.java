/*
 * Runnable that asks the SimpleHideAppsView to update its content when posted or run.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class HideAppsPageRunnable implements Runnable {

    final SimpleHideAppsView view;

    HideAppsPageRunnable(SimpleHideAppsView simplehideappsview) {
        view = simplehideappsview;
    }

    public final void run() {
        view.updateContent();
    }
}
