/*
 * Stand-in for the maker's weather module's digital clock (its weather comes from a server that is
 * not rebuilt here): the time, 12 or 24 hours as the system is set, and the date; no weather.
 */
package com.weather.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextClock;

public class LiuDigtalClock extends LinearLayout {
    public LiuDigtalClock(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextClock time = new TextClock(context);
        time.setTextSize(40);
        addView(time);
        TextClock date = new TextClock(context);
        date.setFormat12Hour("EEE, d MMM");
        date.setFormat24Hour("EEE, d MMM");
        addView(date);
    }
}
