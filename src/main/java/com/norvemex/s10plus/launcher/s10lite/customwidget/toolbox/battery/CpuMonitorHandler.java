/*
 * Ends the CPU monitor's loading phase when message 2 arrives. It stops the pulse animation, sorts
 * entries by usage, attaches the list adapter and hides the loading views; other messages do
 * nothing here.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Collections;

final class CpuMonitorHandler extends Handler {
        final CPUMonitorActivity activity;

		CpuMonitorHandler(CPUMonitorActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public final void handleMessage(Message msg) {

			switch (msg.what) {
			case 2:
				// 로딩 애니메이션 중지
				activity.countdownText.removeCallbacks(activity.pulseRunnable);
				// 쌓여진 정보를 사용률 순으로 정렬한다.
				Collections.sort(activity.appEntries, 
						new ProcessSortComparator(this));
				// Sorting runs before the adapter is attached, so the first layout already shows
				// the highest usage on top.
				activity.listView.setAdapter(activity.listAdapter);
				activity.countdownText.setVisibility(View.GONE);
				activity.loadingView.setVisibility(View.GONE);
				activity.progressView.setVisibility(View.GONE);
				activity.onProcessListShown();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}
