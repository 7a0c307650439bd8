/*
 * Base type for one configured ad, identified by place, source and type. Subclasses override
 * loading, readiness and display. The base versions report not ready and no ad, and count as
 * interstitial only when adType is "interstitial". A successful load stores a timestamp under
 * place_source_type, which isReloadDue later reads to decide whether the configured interval has
 * passed.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.lib.ch.ChargingVersionService;
import com.liblauncher.prefs.PrefsHelper;

public class BaseAd {
    String adId;
    /**
     * Another ad this one can defer to; FacebookAd takes its load time from it when set.
     */
    protected BaseAd delegate;
    String source = "fb";
    String place = "Boost";
    protected String adType = "interstitial";
    /**
     * Status text; code here sets it to loading, fail or suc.
     */
    protected String status = "none";
    /**
     * -1 means no load was timed; analytics reporting only runs when this is positive.
     */
    protected long loadTime = -1;

    public void loadAd(Context context) {
        new StringBuilder("loadAd ").append(this.toString());
    }

    public final void setDelegate(BaseAd delegate) {
        this.delegate = delegate;
    }

    public void updateAd(Context context) {
        new StringBuilder("updateAd ").append(this.toString());
    }

    protected final boolean isReloadDue(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("charging_version_name", Context.MODE_MULTI_PROCESS);
        long lastLoadSuccIime = sharedPreferences.getLong(this.place + "_" + this.source + "_" + this.adType, -1);
        int time = ChargingVersionService.getFBAdIntermit(context);
        // The interval from ChargingVersionService is in minutes. With 30, a success 31 minutes
        // ago means a reload is due. A missing timestamp (-1) also means due.
        return lastLoadSuccIime < 0 || System.currentTimeMillis() - lastLoadSuccIime > time * 1000 * 60;
    }

    public boolean isInterstitial(Context context) {
        return (TextUtils.equals(adType, "interstitial"));
    }

    public boolean isReady() {
        new StringBuilder("checkAd ").append(this.toString());
        return false;
    }

    public Object getAd() {
        new StringBuilder("getAd ").append(this.toString());
        return null;
    }

    public final void onAdLoadSuccess() {
        this.status = "suc";
        new StringBuilder("onAdLoadSuc ").append(this.toString());
        PrefsHelper.getInstance(LauncherApplication.getAppContext())
                .putLong("charging_version_name", this.place + "_" + this.source + "_" + this.adType, System.currentTimeMillis());
        // Only the setting and edit_mode places report how many whole seconds the load took.
        if (TextUtils.equals(this.place, "setting") || TextUtils.equals(this.place, "edit_mode")) {
            long loadSucTs = System.currentTimeMillis();
            if (this.loadTime > 0) {
                Analytics.logEvent(LauncherApplication.getAppContext(), "newad_fb_settingpid_direct_req_popup_sec_para", String.valueOf((int) ((loadSucTs - this.loadTime) / 1000)));
            }
        }
    }

    public void destroy() {
        new StringBuilder("destroy ").append(this.toString());
    }

    public final String getSource() {
        return this.source;
    }

    public final String getAdType() {
        return this.adType;
    }

    public long getLoadTime() {
        return loadTime;
    }

    @Override
    public String toString() {
        return " place:" + place + " source:" + source + " Type:" + adType;
    }
}
