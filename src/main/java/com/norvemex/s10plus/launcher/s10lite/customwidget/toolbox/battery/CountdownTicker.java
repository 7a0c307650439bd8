package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

// 카운트다운 숫자를 1초마다 표시하는 Runnable
final class CountdownTicker implements Runnable {
		final CPUMonitorActivity activity;

		CountdownTicker(CPUMonitorActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void run() {
			// Stops once countdown reaches 0, so the last number shown is 1. The repost uses
			// countdownRunnable, not this instance.
			if (activity.countdown > 0) {
				// 1. 남은 시간 표시하기
				activity.countdownText.setText(""+activity.countdown);
				// 2. 카운트다운 숫자 감소
				activity.countdown--;
				// 3. 1000Ms 이후에 Ticker 재설정하기
				activity.countdownText.postDelayed(activity.countdownRunnable, 1000);
			}
		}
	}
