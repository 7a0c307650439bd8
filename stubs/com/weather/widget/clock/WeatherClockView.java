/*
 * Stand-in for the maker's weather module's clock view (its weather comes from a server that is not
 * rebuilt here): the time as the system is set, and the date; no weather.
 */
package com.weather.widget.clock;

import android.content.Context;

import com.weather.widget.LiuDigtalClock;

public class WeatherClockView extends LiuDigtalClock {
    public WeatherClockView(Context context) {
        super(context);
    }
}
