/*
 * Shows a themed ad popup over an activity. The static show helpers set the source label, popup
 * kind, icon angle and message before calling show(), so onCreate can read them when it picks one
 * of three layouts. onCreate wires the sweep icon, the close button and a receiver for the system
 * close-dialogs broadcast, and adjusts window padding and gravity. showFacebookAd fills the
 * layout's container with one randomly chosen offer from MobiOfferService when a
 * ChargingVersionService check allows it. onDismiss logs how long the dialog stayed open, releases
 * the ad and the receiver, and clears the static and launcher flags that mark a popup as open.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.charging.model.MobiOfferService;
import com.charging.model.MobiOffer;
import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.ad.AdData;
import com.norvemex.s10plus.launcher.s10lite.ad.BaseAd;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;
import com.lib.ch.ChargingVersionService;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

public final class AdPopupDialog extends Dialog implements
        OnDismissListener {

    /**
     * Set in onCreate; onDismiss subtracts it from the current time to get the whole seconds the
     * dialog stayed open.
     */
    long openedAt;
    /**
     * Placement label. The show helpers set it, onCreate fills in a default from the popup kind
     * when it is empty, and showFacebookAd copies it into the ad record's place.
     */
    String source;
    private boolean sticky;
    /**
     * Released in onDismiss unless it is null or its ad type is "interstitial".
     */
    private BaseAd interstitialAd;
    /**
     * Chooses the charging layout and the "unlock_screen" default source, but only when
     * isSettingPopup is false, because onCreate tests that flag first.
     */
    protected boolean isUnlockPopup;
    /**
     * Angle passed to ClearAdCircle.animateTo in onCreate; it stays 270 unless showBoost or
     * showSidebar overrides it.
     */
    protected float iconAngle = 270;
    /**
     * Text for the circle message view; it is empty by default, so the default never hands null to
     * setText.
     */
    protected String message = "";
    private ViewGroup container, rootLayout;
    private RelativeLayout clearCircleContainer;
    private View closeButton;
    private String sourceExtra;
    /**
     * Takes precedence over isUnlockPopup in onCreate. It selects the pro layout, the "setting"
     * default source, and the top-gravity and zero-top-margin window adjustments.
     */
    protected boolean isSettingPopup;
    private ClearAdCircle clearCircle;
    private static int dialogCount = 0;
    /**
     * Stamped with the current time by showAfterPrecheck, showBoost and showSidebar, but not by
     * the showSource helpers. Every dismiss resets it to -1.
     */
    public static long lastShowTime = -1;
    /**
     * Registered in onCreate and unregistered in onDismiss, both times on the dialog's context.
     */
    private DismissReceiver closeReceiver = null;
    public static boolean isShowing = false;

    public AdPopupDialog(Context context) {
        super(context, R.style.HoloLightAlertDialog);
    }

    /**
     * Stamps lastShowTime before any work starts, then runs ReleaseMemoryTask on the thread pool
     * instead of building a dialog here.
     */
    public static void showAfterPrecheck(final Activity activity) {
        lastShowTime = System.currentTimeMillis();
        new ReleaseMemoryTask(activity).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fields must be set before show(), because show() triggers onCreate, which reads them to
     * choose the layout and fill the circle. With isSettingPopup false and isUnlockPopup unset,
     * the clear-loading layout is used.
     */
    public static void showBoost(final Activity activity, String message,
                                 float iconAngle) {
        lastShowTime = System.currentTimeMillis();
        AdPopupDialog dialog = new AdPopupDialog(activity);
        dialog.source = "boost";
        dialog.isSettingPopup = false;
        dialog.iconAngle = iconAngle;
        dialog.message = message;
        dialog.show();
        Log.e("LONG", "logg: 5");
    }

    /**
     * Same steps as showBoost, differing only in the source label, so it also gets the
     * clear-loading layout.
     */
    public static void showSidebar(final Activity activity, String message,
                                   float iconAngle) {
        lastShowTime = System.currentTimeMillis();
        AdPopupDialog dialog = new AdPopupDialog(activity);
        dialog.source = "sidebar";
        dialog.isSettingPopup = false;
        dialog.iconAngle = iconAngle;
        dialog.message = message;
        dialog.show();
    }

    /**
     * Does nothing unless the context is an Activity, since the dialog needs an activity window.
     * It marks the popup as a setting popup and leaves iconAngle and message at their defaults.
     */
    public static void showSource(final Context context, final String source) {
        if (context instanceof Activity) {
            AdPopupDialog dialog = new AdPopupDialog(context);
            dialog.source = source;
            dialog.isSettingPopup = true;
            dialog.show();
        }
    }

    /**
     * Works like showSource but also stores sourceExtra on the dialog.
     */
    public static void showSourceWithExtra(final Context context,
                                           final String source, final String sourceExtra) {
        if (context instanceof Activity) {
            AdPopupDialog dialog = new AdPopupDialog(context);
            dialog.source = source;
            dialog.sourceExtra = sourceExtra;
            dialog.isSettingPopup = true;
            dialog.show();
        }
    }

    /**
     * 展示己方自有广告
     */
    private boolean showFacebookAd() {
        // 是否规定展示己方广告
        Context context = getContext();
        // Returns false before any work when the ChargingVersionService check fails, leaving the
        // container untouched.
        if (!ChargingVersionService.isChargingAllowKKAd(context)) {
            return false;
        }

        ArrayList<MobiOffer> offers = null;
        // A JSONException is only printed; offers stays null and the method falls through to
        // return false.
        try {
            offers = MobiOfferService.getOffers(context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // 过滤掉已经下载安装应用
            if (offers != null && LauncherApplication.appTag != null) {
                String appTag = LauncherApplication.appTag;
                for (int i = offers.size() - 1; i >= 0; i--) {
                    MobiOffer offer = offers.get(i);
                    if (appTag.contains(offer.packageName)) {
                        offers.remove(offer);
                    }
                }
            }
        } catch (Exception e) {
        }

        if (offers != null && offers.size() > 0) {

            // After shuffling, index 0 is a uniformly random pick among the remaining offers.
            Collections.shuffle(offers);// 打乱顺序

            // 取第一个平台随机展示
            MobiOffer offer = offers.get(0);
            // The show event is logged before the link check, so an offer with an empty link is
            // still counted while nothing is added and false is returned.
            Analytics.logEvent(context, "fbad_booster_action_para", "show");

            if (!TextUtils.isEmpty(offer.link)) {
                // The container is passed only to supply layout params (attach is false); the view
                // is added explicitly further down.
                View ourAd = LayoutInflater.from(context).inflate(
                        R.layout.charging_facebook_ad_recommend, container,
                        false);
                LauncherFlags.dpToPx(40.0F,
                        context.getResources().getDisplayMetrics());
                // The listener reads the offer from the tag, and offer types 6 and 8 need the
                // activity that the dialog's themed context wraps.
                ourAd.setTag(offer);
                ourAd.setOnClickListener(new OurAdClickListener(this, ((ContextWrapper) context).getBaseContext()));

                container.addView(ourAd);
                container.setBackgroundColor(context.getResources().getColor(
                        R.color.gray));
                if (clearCircleContainer != null) {
                    clearCircleContainer.setBackgroundColor(Color.WHITE);
                }
                AdData data = new AdData();
                data.adId = "our";
                data.source = "native";
                data.place = source;
                data.status = "show";
                data.adType = "super_s9";
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        Resources res = getContext().getResources();
        // When the ChargingVersionService flag is set, taps outside the dialog no longer cancel
        // it; otherwise the theme default is kept.
        if (ChargingVersionService.isPopupClickBlankNotClose(getContext())) {
            setCanceledOnTouchOutside(false);
        }

        // isSettingPopup is tested before isUnlockPopup, so a dialog with both flags set gets the
        // pro layout.
        if (isSettingPopup) {
            setContentView(R.layout.pro_popup_ad);
        } else if (isUnlockPopup) {
            setContentView(R.layout.charging_popup_ad);
        } else {
            setContentView(R.layout.clear_loading_ad);
        }

        // Every layout must contain root_layout with a container child, because both are used
        // without null checks. The circle, message and close views are optional and are checked.
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        container = (ViewGroup) rootLayout.findViewById(R.id.container);
        this.clearCircleContainer = (RelativeLayout) this
                .findViewById(R.id.clear_circle_container);
        TextView clean_circle_message = (TextView) this
                .findViewById(R.id.clean_circle_message);
        clearCircle = (ClearAdCircle) this.findViewById(R.id.clear_circle_icon);
        if (clearCircle != null) {
            clearCircle.setTextColor(res.getColor(R.color.text_gary_color));
            // The sweep starts only after animateTo receives the angle from the show helper, or
            // 270 by default.
            clearCircle.animateTo(iconAngle);
            clearCircle.startSweepAnimation();
        }
        if (clean_circle_message != null) {
            clean_circle_message.setText(message);
        }
        // Starts the stay-time measurement that onDismiss reports.
        openedAt = System.currentTimeMillis();

        closeButton = this.findViewById(R.id.close);
        if (closeButton != null) {
            closeButton.setOnClickListener(new DismissClickListener2(this));
        }

        // Defaults apply only when no show helper set a source, for example a dialog constructed
        // directly and then shown.
        if (TextUtils.isEmpty(source)) {
            if (isSettingPopup) {
                source = "setting";
            } else if (isUnlockPopup) {
                source = "unlock_screen";
            } else {
                source = "boost";
            }
        }

        // Removes the decor background and halves the horizontal padding, so the popup gets more
        // width. A left padding of 32 px becomes 16 px.
        if (getWindow() != null) {
            View parent = getWindow().getDecorView();
            if (parent != null) {
                parent.setBackgroundDrawable(null);
                int pl = parent.getPaddingLeft();
                int pt = parent.getPaddingTop();
                int pr = parent.getPaddingRight();
                int pb = parent.getBottom();
                parent.setPadding(pl / 2, pt, pr / 2, pb);
                // Assumes root_layout's params are margin params; zeroing the side margins lets
                // the layout fill the width freed above.
                MarginLayoutParams lp = (MarginLayoutParams) rootLayout
                        .getLayoutParams();
                if (lp != null) {
                    lp.leftMargin = 0;
                    lp.rightMargin = 0;
                    rootLayout.setLayoutParams(lp);
                }
            }

            // Setting popups move to the top of the window when the ChargingVersionService flag
            // says so, and they lose their top margin in every case.
            if (isSettingPopup) {
                if (ChargingVersionService.isPopupShowUpper(context)) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    if (params != null) {
                        params.gravity = Gravity.TOP;
                        getWindow().setAttributes(params);
                    }
                }

                MarginLayoutParams lp = (MarginLayoutParams) rootLayout
                        .getLayoutParams();
                if (lp != null) {
                    lp.topMargin = 0;
                    rootLayout.setLayoutParams(lp);
                }
            }
        }

        // Listens for the system close-dialogs broadcast, which is sent for example when Home is
        // pressed. Registration failures are ignored, and onDismiss unregisters inside its own try
        // block.
        closeReceiver = new DismissReceiver(this, (byte) 0);
        IntentFilter filter = new IntentFilter(
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        try {
            context.registerReceiver(closeReceiver, filter);
        } catch (Exception e) {
        }

        // The dialog listens to its own dismissal, so onDismiss runs whether it closes through the
        // close button, back, an outside touch or a direct dismiss().
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        lastShowTime = -1;
        // Whole seconds open, truncated: a dialog opened 4.7 s ago reports 4. openedAt is set in
        // onCreate, so this assumes onCreate has run.
        int stay = (int) ((System.currentTimeMillis() - openedAt) / 1000);

        Analytics.logEvent(getContext(),
                "boost_fbad_stay_time_para", String.valueOf(stay));

        // Ads of type interstitial are left alone here; any other ad that was loaded is destroyed.
        if (interstitialAd != null
                && !"interstitial".equals(interstitialAd
                .getAdType())) {
            interstitialAd.destroy();
        }

        Context context = getContext();
        if (closeReceiver != null) {
            try {
                context.unregisterReceiver(closeReceiver);
            } catch (Exception e) {
            }
        }
        // The launcher-wide flag is cleared last, after the receiver cleanup.
        Launcher.isPopupShowing = false;
    }
}
