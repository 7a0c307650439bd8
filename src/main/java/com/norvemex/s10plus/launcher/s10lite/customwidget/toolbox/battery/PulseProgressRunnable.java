package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

// 펄스 애니메이션을 처리하기 위한 Runnable
	final class PulseProgressRunnable implements Runnable {
		 final BatterySaverActivity activity;

		PulseProgressRunnable(BatterySaverActivity activity) {
			this.activity = activity;
		}

		// 계기판 값을 한 단계씩 바꾸고 다시 자신을 post 한다.
		@Override
		public final void run() {
			// 한 단계당 대기 시간 계산. 최대 20ms.
			int sleepTime = 500 / (100 - activity.pulseGap);
			// pulseGap must stay below 100, or the division above fails. The sleep is capped at 20
			// ms per step.
			try{
				Thread.sleep(Math.min(20, sleepTime));
			}catch(InterruptedException err) {
				err.printStackTrace();
			}

			// 100에 닿았거나 감소 중이면 감소 방향으로 진행.
			if (activity.pulseProgress == 100 || activity.pulseDescending) {
				activity.pulseDescending = true;
				activity.pulseProgress--;
			}

			// -1에 닿았거나 증가 중이면 증가 방향으로 진행.
			if (activity.pulseProgress == -1 || !activity.pulseDescending) {
				// Both branches can run in one pass. A step down to -1 is undone at once, so the
				// gauge never shows a value below 0.
				activity.pulseDescending = false;
				activity.pulseProgress++;
			}

			// 펄스가 끝났으면 표시 중지.
			if (activity.pulseProgress <= 100 - activity.pulseGap) {
				activity.pulseGauge.setValue(activity.pulseProgress);
				activity.pulseGauge.post(this);
			} else {
				// 끝난 경우에는 감소 방향으로 두고 종료 처리
				activity.pulseDescending = true;
				// Only a positive pulseGap ends the pulse. With 0 the gauge keeps bouncing between
				// 0 and 100.
				activity.onPulseFinished();
			}
		}
	}
