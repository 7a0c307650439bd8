/*
 * Redraws the switcher list when a message with what 1 arrives; the null check lets such messages
 * arrive before the adapter exists.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.os.Handler;
import android.os.Message;

final class SwitcherRefreshHandler extends Handler {
		final SwitcherActivity activity;

		SwitcherRefreshHandler(SwitcherActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public final void handleMessage(Message msg) {
			if (msg.what == 1 && activity.adapter != null) {
				// 리스트뷰 상태 새로고침
				activity.adapter.notifyDataSetChanged(); 
			}
			super.handleMessage(msg);
		}  
	}
