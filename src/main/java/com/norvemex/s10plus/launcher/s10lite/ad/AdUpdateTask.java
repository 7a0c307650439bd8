/*
 * Runnable that AdManager2.loadAll posts with a delay, so that one ad's updateAd runs later with
 * the context loadAll received.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.content.Context;

final class AdUpdateTask implements Runnable {
    final AdManager2 manager;
    final BaseAd ad;
    final Context context;

    AdUpdateTask(AdManager2 manager, BaseAd ad, Context context) {
        this.manager = manager;
        this.ad = ad;
        this.context = context;
    }

    @Override
    public final void run() {
        ad.updateAd(context);
    }
}
