/*
 * Stand-in for the maker's weather module's digital clock (its weather comes from a server that is
 * not rebuilt here): the time, 12 or 24 hours as the system is set, and the date; no weather.
 */
package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

public class LiuDigtalClock extends LinearLayout {
    private final TextView time;
    private final TextView date;
    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    public LiuDigtalClock(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        time = new TextView(context);
        time.setTextSize(40);
        addView(time);
        date = new TextView(context);
        addView(date);
        update();
    }

    void update() {
        Date now = new Date();
        time.setText(DateFormat.getTimeFormat(getContext()).format(now));
        date.setText(DateFormat.format("EEE, d MMM", now));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        getContext().registerReceiver(timeReceiver, filter);
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(timeReceiver);
        super.onDetachedFromWindow();
    }
}
