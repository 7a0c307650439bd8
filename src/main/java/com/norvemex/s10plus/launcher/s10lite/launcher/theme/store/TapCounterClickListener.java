/*
 * Counts taps on the store toolbar and sends the ThemeOnlineView test-mode broadcast. tapTimes is
 * a sliding window of the last five tap times, with the newest in the last slot. tapCount says how
 * many slots are filled, and both are cleared after every fifth tap.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.Intent;
import android.view.View;

import com.weather.widget.utils.TimeUtils;

final class TapCounterClickListener implements View.OnClickListener {
    final TabHostSetupTask outer;
    long[] tapTimes;
    int tapCount;

    TapCounterClickListener(TabHostSetupTask outer) {
        this.outer = outer;
        this.tapTimes = new long[5];
        this.tapCount = 0;
    }

    // Five taps within 2.5 seconds send the broadcast
    public void onClick(View v) {
        this.tapCount++;
        if (this.tapCount != 1) {
            // Shifts the filled tail one slot left. On the third tap, slots 3..4 move to 2..3 and
            // the new time goes into slot 4.
            System.arraycopy(this.tapTimes, (this.tapTimes.length - this.tapCount) + 1, this.tapTimes, this.tapTimes.length - this.tapCount, this.tapCount - 1);
        }
        long current = TimeUtils.currentTimeMillis();
        this.tapTimes[this.tapTimes.length - 1] = current;
        if (this.tapTimes[0] == 0) {
            return;
        }
        // Taps at 0, 500, 1000, 1500 and 2000 ms span 2000 ms and send the broadcast. If the fifth
        // tap comes at 3000 ms, the span exceeds 2500 and the window is only reset.
        if (current - this.tapTimes[0] > 2500) {
            for (int i = 0; i < this.tapTimes.length; i++) {
                this.tapTimes[i] = 0;
            }
            this.tapCount = 0;
        } else {
            Intent intent = new Intent();
            intent.setAction(ThemeOnlineView.TEST_MODE_ACTION);
            outer.activity.sendBroadcast(intent);
        }

        if (this.tapCount == 5) {
            for (int i = 0; i < this.tapTimes.length; i++) {
                this.tapTimes[i] = 0;
            }
            this.tapCount = 0;
        }
    }
}
