package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.os.Message;

// 상태 표시를 위해 리스트 값을 새로고침하는 Runnable
	final class HibernateRefreshRunnable implements Runnable {
		final HibernateActivity activity;

		HibernateRefreshRunnable(HibernateActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public final void run() {
			// 앱 목록 불러오기
			try {
				// A failed load is only printed. Message 1 is still sent, so the list refreshes
				// with whatever was loaded.
				activity.loadApps(); 
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Refresh 실행하기
			Message msg = activity.handler.obtainMessage();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}
	}
