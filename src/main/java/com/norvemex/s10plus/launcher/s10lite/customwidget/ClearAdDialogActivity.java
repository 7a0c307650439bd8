/*
 * Shows a dialog-styled activity that hosts a boost, charging or settings ad popup, choosing one
 * of three layouts from intent extras. onCreate reads the extras, starts the ClearAdCircle gauge
 * when the chosen layout has one, stretches the window to the screen width, resolves the ad
 * placement name and registers a receiver for the system close-dialogs broadcast. onDestroy undoes
 * that setup. It logs how long the popup stayed open, destroys a non-interstitial ad, unregisters
 * the receiver and clears the static showing flags on this class and on Launcher.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.charging.model.MobiOffer;
import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.ad.BaseAd;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;
import com.lib.ch.ChargingVersionService;

import java.util.List;

public class ClearAdDialogActivity extends Activity {

    private ViewGroup rootLayout;
    private ViewGroup container;
    private RelativeLayout circleContainer;
    private ClearAdCircle circleView;
    private View closeButton;

    boolean adOnly;
    boolean chargingAd;

    private boolean adReady = false;

    String adPlace;
    private String adPlaceSource;

    private float sweepAngle = 270;

    private final Object lock = new Object();

    private BaseAd nativeAd;

    /**
     * A value of -1 means no dialog is active; onDestroy writes it back to -1.
     */
    public static long activeDialogTime = -1;

    private static int openCount = 0;

    /**
     * Changes the passed list in place. It walks the list from the end so that removing an element
     * does not shift the indexes still to be visited. Any offer whose package name occurs inside
     * LauncherApplication.appTag is dropped, and a null appTag leaves the list unchanged.
     */
    public static void removeBlockedAds(List<MobiOffer> list) {
        if (LauncherApplication.appTag != null) {
            String installingApp = LauncherApplication.appTag;
            for (int i = list.size() - 1; i >= 0; i--) {
                MobiOffer et = list.get(i);
                if (installingApp.contains(et.packageName)) {
                    list.remove(et);
                }
            }
        }

    }

    private boolean canClose() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        // Does not call through to super.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the layout inflates with it.
        if (ChargingVersionService.isPopupClickBlankNotClose(getApplicationContext())) {
            setTheme(R.style.ClearAdDialog);
        }
        Intent i = getIntent();
        adOnly = i.getBooleanExtra("extra_only_ad", false);
        chargingAd = i.getBooleanExtra("extra_charging_ad", false);

        // adOnly wins over chargingAd when both extras are true; with neither set, the boost
        // loading layout is used.
        if (adOnly) {
            setContentView(R.layout.pro_popup_ad);
        } else if (chargingAd) {
            setContentView(R.layout.charging_popup_ad);
        } else {
            setContentView(R.layout.clear_loading_ad);
        }
        // Each of the three layouts must contain root_layout, since it is dereferenced without a
        // null check; the circle, message and close views are optional and are checked.
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        container = (ViewGroup) rootLayout.findViewById(R.id.container);

        circleContainer = (RelativeLayout) findViewById(R.id.clear_circle_container);
        TextView msgView = (TextView) this.findViewById(R.id.clean_circle_message);
        circleView = (ClearAdCircle) this.findViewById(R.id.clear_circle_icon);
        if (circleView != null) {
            circleView.setTextColor(getResources().getColor(R.color.text_gary_color));
        }

        // The intent's angle, defaulting to 180, replaces the field's initial 270. animateTo must
        // come before startSweepAnimation because the duration is derived from the target.
        sweepAngle = i.getFloatExtra("sweepAngle", 180);
        String message = i.getStringExtra("message");
        if (msgView != null)
            msgView.setText(message);
        if (circleView != null) {
            circleView.animateTo(sweepAngle);
            circleView.startSweepAnimation();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width becomes the full display width, while the height from the current window
        // attributes is kept.
        getWindow().setLayout(displayMetrics.widthPixels, lp.height);

        // Start time for the stay-duration event sent from onDestroy.
        shownAtMillis = System.currentTimeMillis();
        closeButton = findViewById(R.id.close);
        if (closeButton != null)
            closeButton.setOnClickListener(new DialogCloseClickListener(this));

        adPlace = i.getStringExtra("extra_ad_place");
        adPlaceSource = i.getStringExtra("extra_ad_place_source");
        // A missing or empty placement falls back by mode: "setting" for adOnly, "unlock_screen"
        // for charging, otherwise "boost".
        if (TextUtils.isEmpty(adPlace)) {
            if (adOnly)
                adPlace = "setting";
            else if (chargingAd)
                adPlace = "unlock_screen";
            else
                adPlace = "boost";
        }

        if (adOnly && getWindow() != null) {
            if (ChargingVersionService.isPopupShowUpper(getApplicationContext())) {
                WindowManager.LayoutParams window = getWindow().getAttributes();

                if (null != window) {
                    window.gravity = Gravity.TOP;
                    getWindow().setAttributes(window);
                }
            }

            // The cast assumes the root's parent supplies margin-capable layout params; zeroing
            // the top margin lets the popup sit flush when it is moved to the top.
            ViewGroup.MarginLayoutParams rootLayoutlp = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
            if (null != rootLayoutlp) {
                rootLayoutlp.topMargin = 0;
                rootLayout.setLayoutParams(rootLayoutlp);
            }
        }

        closeReceiver = new AdDismissReceiver(this, (byte) 0);
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are asked to close, such as
        // on a home key press. A failed registration is ignored and leaves the popup without this
        // receiver.
        IntentFilter closeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        try {
            registerReceiver(closeReceiver, closeFilter);
        } catch (Exception e) {
        }
    }

    private AdDismissReceiver closeReceiver = null;
    long shownAtMillis;

    @Override
    protected void onDestroy() {
        activeDialogTime = -1;

        // The stay time is counted in whole seconds with truncation, so 2,999 ms logs "2".
        long deltaMillis = System.currentTimeMillis() - shownAtMillis;
        int deltaInSecond = (int) (deltaMillis / 1000);

        Analytics.logEvent(getApplicationContext(), "boost_fbad_stay_time_para",
                String.valueOf(deltaInSecond));
        // Interstitial ads are left alive here; any other ad type is destroyed together with the
        // activity.
        if (nativeAd != null && !"interstitial".equals(nativeAd.getAdType())) {
            nativeAd.destroy();
        }
        // This is null only if onCreate never reached the point of creating the receiver.
        // Unregistering is wrapped because unregisterReceiver throws for a receiver that was never
        // registered.
        if (closeReceiver != null) {
            try {
                unregisterReceiver(closeReceiver);
            } catch (Exception e) {
            }
        }

        Launcher.adDialogShowing = false;
        super.onDestroy();
    }
}
