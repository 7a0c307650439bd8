package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

// 배터리 상태를 실시간으로 수신하기 위한 BroadcastReceiver
final class BatteryLevelReceiver extends BroadcastReceiver {
		final BatterySaverActivity activity;

		BatteryLevelReceiver(BatterySaverActivity activity) {
			super();
			this.activity = activity;
		}

		// 배터리 상태가 변경되었을 때 처리할 부분
		@Override
		public final void onReceive(Context context, Intent batteryStatus)
		{
			// 현재 배터리 잔량 읽기
			int value = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0); 
			// A missing EXTRA_LEVEL reads as 0. In charge progress mode the gauge restarts at 0
			// and climbs. levelGap holds the distance to full, so level 70 gives a gap of 30.
			if (activity.showChargeProgress) {
				activity.levelGauge.setValue(0);
				activity.levelGap = 100 - value;
				// 충전 진행을 표시하기 위한 Runnable 실행
				activity.levelGauge.postDelayed(new ChargeProgressRunnable(activity), 200);
				activity.onChargeProgressStarted();
				return;
			}

			// 핸들러를 이용해서 배터리 계기판 업데이트
			activity.levelGauge.postDelayed(new LevelUpdateRunnable(this, value), 1000);
		}
	}
