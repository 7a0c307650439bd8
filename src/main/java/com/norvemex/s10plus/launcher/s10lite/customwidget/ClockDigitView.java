/*
 * Shows the time as four digit images and keeps them current by posting tickRunnable on a handler.
 * Attaching registers a screen on/off receiver, window visibility starts or stops ticking, and
 * detaching unregisters the receiver and stops. After each refresh, updateDigits schedules the
 * next run at the next whole minute, but only while ticking is true, so stopTicking ends the
 * chain.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.provider.AlarmClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.PendingPressFrameLayout;

/**
 * Digital clock widget: HH:MM in digit images, 12 or 24 hours as the system is set. It ticks each
 * minute while it is shown and the screen is on; a tap opens the clock app.
 */
public final class ClockDigitView extends PendingPressFrameLayout {
    /**
     * Indexed by digit value, so entry 7 is the image for 7.
     */
    static final int[] digitDrawables = {R.drawable.clock_digit_0, R.drawable.clock_digit_1,
            R.drawable.clock_digit_2, R.drawable.clock_digit_3, R.drawable.clock_digit_4,
            R.drawable.clock_digit_5, R.drawable.clock_digit_6, R.drawable.clock_digit_7,
            R.drawable.clock_digit_8, R.drawable.clock_digit_9};
    ImageView hourTensView;
    ImageView hourUnitsView;
    ImageView minuteTensView;
    ImageView minuteUnitsView;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets the alarms screen start from a context that is not an activity.
     */
    Intent launchIntent;
    /**
     * Bound to the looper of the thread that builds the view.
     */
    Handler handler = new Handler();
    Runnable tickRunnable = new ClockDigitRefresher(this);
    /**
     * Gates rescheduling: updateDigits queues the next tick only while this is true.
     */
    private boolean ticking;
    private final ScreenStateReceiver screenReceiver = new ScreenStateReceiver(this);

    public ClockDigitView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.clock_digit_widget, this);
        hourTensView = (ImageView) findViewById(R.id.hour_tens);
        hourUnitsView = (ImageView) findViewById(R.id.hour_units);
        minuteTensView = (ImageView) findViewById(R.id.minute_tens);
        minuteUnitsView = (ImageView) findViewById(R.id.minute_units);
        launchIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        findViewById(R.id.clock_digits).setOnClickListener(new LaunchIntentClickListener(this));
    }

    /** After each refresh: the next one is due at the start of the next minute. */
    static void updateDigits(ClockDigitView view) {
        if (view.ticking) {
            // Removing first keeps at most one pending tick, even when a refresh arrives outside
            // the scheduled chain.
            view.handler.removeCallbacks(view.tickRunnable);
            // The delay runs to the next minute boundary: 45300 ms past a minute, it waits 14700
            // ms.
            view.handler.postDelayed(view.tickRunnable, 60000L - System.currentTimeMillis() % 60000L);
        }
    }

    void startTicking() {
        ticking = true;
        // Drops any pending tick, then refreshes at once instead of waiting for the next minute.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    void stopTicking() {
        ticking = false;
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered on every attach and unregistered on every detach, so the two calls must stay
        // paired.
        getContext().registerReceiver(screenReceiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(screenReceiver);
        // Stopping here keeps ticks from running on a detached view.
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
