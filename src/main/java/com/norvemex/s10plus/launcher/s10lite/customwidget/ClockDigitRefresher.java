/*
 * Redraws a ClockDigitView's four digit images from the current time. It reads the minute and the
 * hour, in 24-hour or 12-hour form as the system setting says. Each decimal digit is mapped to an
 * image from ClockDigitView.digitDrawables, and then ClockDigitView.updateDigits is called.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.text.format.DateFormat;

import java.util.Calendar;

final class ClockDigitRefresher implements Runnable {
    final ClockDigitView widget;

    ClockDigitRefresher(ClockDigitView widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        // 12 = Calendar.MINUTE, 11 = Calendar.HOUR_OF_DAY, 10 = Calendar.HOUR
        int minute = Calendar.getInstance().get(12);
        // This 12 is only a starting value; both branches below overwrite it.
        int hour = 12;
        if (DateFormat.is24HourFormat(this.widget.getContext())) {
            hour = Calendar.getInstance().get(11);
        } else {
            hour = Calendar.getInstance().get(10);
            // Calendar.HOUR reports twelve o'clock as 0, so 0 is shown as 12. For example, 12:05
            // PM gives hour 0, which is displayed as 12.
            if (hour == 0) {
                hour = 12;
            }
        }
        // Single-digit hours leave the tens image empty: 9 shows only a 9, while 14 shows a 1 and
        // a 4.
        if (hour >= 10) {
            this.widget.hourTensView.setImageDrawable(this.widget.getResources().getDrawable(ClockDigitView.digitDrawables[hour / 10]));
        } else {
            this.widget.hourTensView.setImageDrawable(null);
        }
        this.widget.hourUnitsView.setImageDrawable(this.widget.getResources().getDrawable(ClockDigitView.digitDrawables[hour % 10]));
        // Minutes always fill both images, so 7 minutes shows as 0 and 7.
        this.widget.minuteTensView.setImageDrawable(this.widget.getResources().getDrawable(ClockDigitView.digitDrawables[minute / 10]));
        this.widget.minuteUnitsView.setImageDrawable(this.widget.getResources().getDrawable(ClockDigitView.digitDrawables[minute % 10]));
        ClockDigitView.updateDigits(this.widget);
    }
}
