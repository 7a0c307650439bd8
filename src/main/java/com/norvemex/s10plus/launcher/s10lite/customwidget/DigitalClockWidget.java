/*
 * Launcher widget frame that holds one clock view, chosen once in the constructor: a
 * WeatherClockView when LauncherFlags.useWeatherClock is set, and a LiuDigtalClock otherwise. If
 * building or adding the chosen view throws, the stack trace is printed and the frame stays empty.
 * The other clock is not tried.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.content.Context;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;
import com.norvemex.s10plus.launcher.s10lite.launcher.PendingPressFrameLayout;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.clock.WeatherClockView;

public final class DigitalClockWidget extends PendingPressFrameLayout {
    View clockView = null;

    public DigitalClockWidget(Context context) {
        super(context);
        if (LauncherFlags.useWeatherClock) {
            try {
                this.clockView = new WeatherClockView(context);
                addView(this.clockView);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            this.clockView = new LiuDigtalClock(context);
            addView(this.clockView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
