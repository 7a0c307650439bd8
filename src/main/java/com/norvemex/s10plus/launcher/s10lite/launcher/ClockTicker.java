/*
 * Updates the digital clock's text to the current time and reschedules itself at the next whole
 * minute.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.os.SystemClock;
import android.text.format.DateFormat;

final class ClockTicker implements Runnable {
    final DigitalClock clock;

    ClockTicker(DigitalClock digitalclock) {
        super();
        clock = digitalclock;
    }

    public final void run() {
        if (!clock.tickerStopped) {
            clock.calendar.setTimeInMillis(System.currentTimeMillis());
            clock.setText(DateFormat.format(clock.format, clock.calendar));
            clock.invalidate();
            // skipReschedule is a one-shot flag: a run that finds it set updates the text, posts
            // no next tick and clears the flag, so an extra run does not start a second tick
            // chain.
            if (!clock.skipReschedule) {
                // schedule the next tick at the start of the next minute
                long l = SystemClock.uptimeMillis();
                // The boundary is counted in uptime, not wall-clock time. For example, 125000
                // gives 125000 + (60000 - 5000) = 180000.
                l += 60000L - (l % 60000L);
                clock.handler.postAtTime(clock.ticker, l);
                return;
            }
            clock.skipReschedule = false;
        }
    }
}
