/*
 * Applies a battery level captured when the broadcast arrived to the gauge, reaching the activity
 * through the receiver that posted it.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

// 수신한 배터리 레벨을 계기판에 표시하는 Runnable
	final class LevelUpdateRunnable implements Runnable {
		final BatteryLevelReceiver receiver;
		final int level;

		LevelUpdateRunnable(BatteryLevelReceiver receiver, int level) {
			super();
			this.receiver = receiver;
			this.level = level;
		}

		@Override
		public final void run() {
			receiver.activity.levelGauge.setValue(level);
		}
	}
