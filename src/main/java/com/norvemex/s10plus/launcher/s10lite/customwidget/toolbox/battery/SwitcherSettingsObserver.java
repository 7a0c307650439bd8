package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.database.ContentObserver;
import android.os.Handler;

// 설정 값이 변경 되었을 때 스위처 상태를 다시 읽고 리스트를 갱신하는 ContentObserver
final class SwitcherSettingsObserver extends ContentObserver {
		final SwitcherActivity activity;

		SwitcherSettingsObserver(SwitcherActivity activity, Handler handler) {
			super(handler); 
			this.activity = activity;
		}

		@Override
		public final void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// State is re-read first, so the notify that follows redraws the rows from current
			// values; this runs on the given handler's thread.
			activity.updateSwitcherStates(activity.getApplicationContext()); 
			activity.adapter.notifyDataSetChanged();
		}  
	}
