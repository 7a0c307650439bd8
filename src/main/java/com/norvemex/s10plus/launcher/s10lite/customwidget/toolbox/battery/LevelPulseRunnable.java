package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

final class LevelPulseRunnable implements Runnable {
        final CPUMonitorActivity activity;

        LevelPulseRunnable(CPUMonitorActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void run() {
			// 레벨이 0인 경우에는 커지는 방향으로 전환한다.
			if (activity.pulseLevel <= 0) {
				activity.pulseIncreasing = true;
			}

			// 레벨이 10000인 경우에는 작아지는 방향으로 전환한다.
			if (activity.pulseLevel >= 10000) {
				activity.pulseIncreasing = false;
			}

			// 현재 증가시키는 경우에는 1퍼센트씩 증가
			if (activity.pulseIncreasing) {
				// Drawable levels run from 0 to 10000, so a step of 100 is 1 percent and a full
				// sweep takes 100 posts. The repost has no delay, so the loop never stops on its
				// own.
				activity.pulseLevel = activity.pulseLevel + 100;
				activity.pulseDrawable.setLevel(activity.pulseLevel);
				activity.countdownText.post(activity.pulseRunnable); 
			}

			// 아닌 경우에는 1퍼센트씩 감소
			else {
				activity.pulseLevel = activity.pulseLevel - 100; 
				activity.pulseDrawable.setLevel(activity.pulseLevel);
				activity.countdownText.post(activity.pulseRunnable); 
			}
		}
	}
