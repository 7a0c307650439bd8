/*
 * A TextView that shows the time in the system's 12 or 24 hour format. Attaching starts a
 * ClockTicker on a new Handler and registers for changes to the 12/24 setting and for screen-on
 * broadcasts. Detaching stops the ticker and unregisters both. refreshFormat rereads the format
 * and, once the ticker exists, runs it at once.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

/**
 * The launcher's clock: HH:MM in the system's 12 or 24 hour format, updated on each minute.
 */
public class DigitalClock extends TextView {
    Calendar calendar;
    CharSequence format;
    Handler handler;
    Runnable ticker;
    boolean tickerStopped;
    boolean skipReschedule;
    private ClockSettingsObserver settingsObserver;
    private ScreenOnReceiver screenOnReceiver;

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = Calendar.getInstance();
        refreshFormat();
    }

    void refreshFormat() {
        format = DateFormat.is24HourFormat(getContext()) ? "kk:mm" : "h:mm";
        // In the constructor the ticker does not exist yet, so only the format is set; after
        // attach the text can take the new format at once.
        if (ticker != null) {
            skipReschedule = true;
            ticker.run();
        }
    }

    void initTicker() {
        handler = new Handler();
        ticker = new ClockTicker(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reset before the first run, since detaching leaves it set to true.
        tickerStopped = false;
        settingsObserver = new ClockSettingsObserver(this);
        // Only changes to the system's 12/24 hour setting are watched, not its descendants.
        getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.TIME_12_24),
                false, settingsObserver);
        screenOnReceiver = new ScreenOnReceiver(this);
        getContext().registerReceiver(screenOnReceiver, new IntentFilter("android.intent.action.SCREEN_ON"));
        // A fresh handler and ticker are made on every attach, replacing any from an earlier
        // attach.
        initTicker();
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tickerStopped = true;
        // Removes any tick still queued on the handler; the observer and receiver registered in
        // onAttachedToWindow are released below.
        handler.removeCallbacks(ticker);
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
        getContext().unregisterReceiver(screenOnReceiver);
    }
}
