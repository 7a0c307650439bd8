package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

// 충전 표시를 위해 계기판을 업데이트하는 Runnable
	final class ChargeProgressRunnable implements Runnable {
		final BatterySaverActivity activity;

		ChargeProgressRunnable(BatterySaverActivity activity) {
			this.activity = activity;
		}

		// 계기판 값을 한 단계씩 바꾸고 다시 자신을 post 한다.
		@Override
		public final void run() {
			// 배터리 레벨이 0인 경우에는 바로 표시하고 종료.
			if (activity.levelGap == 100) {
				// This return also keeps the division below from dividing by zero.
				activity.levelGauge.setValue(100 - activity.levelGap);
				return;
			}

			// 한 단계당 대기 시간 계산. 최대 20ms.
			int sleepTime = 500 / (100 - activity.levelGap);
			// The 500 ms are spread over the level and capped at 20 ms per step. Level 50 gives 10
			// ms; level 10 gives 50, capped to 20.
			try{
				Thread.sleep(Math.min(20, sleepTime));
			}catch(InterruptedException err) {
				err.printStackTrace();
			}

			if( activity.chargeProgress == -1 || !activity.chargeDescending)
			{
				activity.onChargeStep();
				activity.chargeProgress++;
			}
			// 충전이 끝났으면 표시 중지.
			if (activity.chargeProgress <= 100 - activity.levelGap) {
				activity.levelGauge.setValue(activity.chargeProgress);
				activity.levelGauge.post(this);
			}
		}
	}
