/*
 * Watches a content URI and asks the linked DigitalClock to refresh its format on each change,
 * delivering callbacks through a Handler on the constructing thread.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.database.ContentObserver;
import android.os.Handler;

final class ClockSettingsObserver extends ContentObserver {
    final DigitalClock clock;

    public ClockSettingsObserver(DigitalClock digitalclock) {
        super(new Handler());
        clock = digitalclock;
    }

    public final void onChange(boolean flag) {
        clock.refreshFormat();
    }
}
