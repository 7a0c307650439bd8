// Stands in for the weather widget library's time helper: only the clock the theme store reads.
package com.weather.widget.utils;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
