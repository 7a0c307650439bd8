/*
 * Handles the manual button of the API 16+ start dialog: records a HiberManual event, then starts
 * hibernation on the activity held by the outer click listener.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.content.DialogInterface;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;

final class ManualHibernateListener implements DialogInterface.OnClickListener {
        final HibernateStartClickListener listener;

        ManualHibernateListener(HibernateStartClickListener listener) {
			this.listener = listener;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			// 터치 이벤트 기록
			Analytics.logEvent(listener.activity.getApplicationContext(), "clickBSave",  "HiberManual"); // 이벤트 기록 
			listener.activity.startHibernate();
		}
	}
