/*
 * Draws an analog clock from a dial and three hand images. ClockThemeApplier applies the theme and
 * updateRunnable sets the hands, both posted on a handler. On attach, three receivers are
 * registered: one for the clock's own "action_clock_view_update" broadcast, one for time and
 * time-zone changes, and one for the screen turning on or off. Detaching unregisters all three.
 * Visibility changes start or stop ticking, which starts a ClockVisibilityPoller and is ended only
 * by clearing isRunning.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.PendingPressFrameLayout;

/**
 * Analog clock widget: dial and hands of the chosen theme. The hands move each second while the
 * clock is on the screen and the screen is on; a tap sets them at once.
 */
public final class ClockWidget extends PendingPressFrameLayout {
    /**
     * Static, so hiding the second hand applies to every clock widget in the process, including
     * ones built later.
     */
    static boolean hideSecondHand;
    ImageView dialView;
    ImageView hourHandView;
    ImageView minuteHandView;
    ImageView secondHandView;
    /**
     * Volatile so a value written here is seen by code running on other threads.
     */
    volatile boolean isRunning;
    Runnable updateRunnable = new ClockHandUpdater(this);
    /**
     * The same object as updateRunnable.
     */
    Runnable tickRunnable = updateRunnable;
    Handler handler = new Handler();
    /**
     * Screen size in pixels, read once at construction, so a later rotation does not change it.
     */
    int screenWidth;
    int screenHeight;
    private final RefreshReceiver refreshReceiver = new RefreshReceiver(this);
    private final PostRefreshReceiver timeReceiver = new PostRefreshReceiver(this);
    private final ScreenStateReceiver screenReceiver = new ScreenStateReceiver(this);

    public ClockWidget(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.clock_widget, this);
        dialView = (ImageView) findViewById(R.id.clock_dial);
        hourHandView = (ImageView) findViewById(R.id.clock_hour);
        minuteHandView = (ImageView) findViewById(R.id.clock_minute);
        secondHandView = (ImageView) findViewById(R.id.clock_second);
        dialView.setOnClickListener(new ClockRefreshClickListener(this));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Run directly rather than posted, so the theme is in place before the view is first
        // shown.
        new ClockThemeApplier(this).run();
    }

    void setHideSecondHand(boolean hide) {
        hideSecondHand = hide;
        secondHandView.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    void startTicking() {
        // Starts only one poller per run; a second start while running is ignored.
        if (!isRunning) {
            isRunning = true;
            new ClockVisibilityPoller(this).start();
        }
    }

    void stopTicking() {
        // Clearing the flag is the only stop signal; nothing is cancelled or interrupted here.
        isRunning = false;
    }

    /** Sets the hands to the time now. */
    void refreshClock() {
        // Posted, so calls made on any thread run on the handler's thread.
        handler.post(updateRunnable);
    }

    /** The theme changed: its images are applied and the hands set. */
    void updateClock() {
        handler.post(new ClockThemeApplier(this));
        // Posted after the theme, so the hands are set once the new images are in place.
        handler.post(updateRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        context.registerReceiver(refreshReceiver, new IntentFilter("action_clock_view_update"));
        IntentFilter timeFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.registerReceiver(timeReceiver, timeFilter);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(screenReceiver, screenFilter);
        // Sets the hands at once instead of waiting for the first broadcast or tick.
        refreshClock();
    }

    @Override
    protected void onDetachedFromWindow() {
        Context context = getContext();
        // All three receivers registered on attach must be unregistered here.
        context.unregisterReceiver(refreshReceiver);
        context.unregisterReceiver(timeReceiver);
        context.unregisterReceiver(screenReceiver);
        stopTicking();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            startTicking();
        } else {
            stopTicking();
        }
    }
}
