/*
 * BaseAd variant created for every source other than admob. Its load, update, show and dismiss
 * hooks do nothing, and it reports not ready, no ad and no interstitial. Its load time comes from
 * the delegate when one is set. A static helper caches whether the com.facebook.katana package is
 * installed. The click hook logs an event for setting-place clicks while the addition popup is
 * active.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;

public final class FacebookAd extends BaseAd {

    /**
     * -1 until first checked, then 1 for installed or 0 for not; static, so later calls on any
     * instance skip the package lookup.
     */
    private static int installState = -1;

    private int clickCount = 0;

    private boolean shown = false;

    public static boolean isFacebookInstalled(Context context) {
        if (installState == -1) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo("com.facebook.katana", 0);
                if (packageInfo != null) {
                    installState = 1;
                } else {
                    installState = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                installState = 0;
            }
        }
        // After the check the state is 0 or 1, so this is true only when the package was found.
        return installState != 0;
    }

    public final void onShow() {
    }

    @Override
    public final void loadAd(Context context) {

    }

    public final void trackClick() {
        LauncherApplication.getAppContext();
        if ("boost".equals(this.place) || "sidebar".equals(this.place) || "unlock_screen".equals(this.place)) {
            LauncherApplication.getAppContext();
        }

        if (Launcher.additionPopupActive) {
            if ("setting".equals(this.place)) {
                Analytics.logEvent(LauncherApplication.getAppContext(), "newad_fb_addition_pop_click");
            }
        }
    }

    @Override
    public final void updateAd(Context context) {
    }

    public final void trackUsage() {
        LauncherApplication.getAppContext();
        if ("boost".equals(this.place) || "sidebar".equals(this.place) || "unlock_screen".equals(this.place)) {
            LauncherApplication.getAppContext();
        }
    }

    public final void onInterstitialShown() {
        new StringBuilder("onInterstitialDisplayed ").append(this.toString());
    }

    public final void onDismissed() {
    }

    @Override
    public final boolean isInterstitial(Context context) {
        return false;
    }

    /**
     * Records a successful load through BaseAd, storing the timestamp that isReloadDue reads.
     */
    public final void markLoaded() {
        super.onAdLoadSuccess();
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final Object getAd() {
        return null;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final long getLoadTime() {
        return delegate != null ? delegate.getLoadTime() : super.getLoadTime();
    }
}
