package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.database.ContentObserver;
import android.location.LocationManager;

final class GpsStateObserver extends ContentObserver {
		final SwitcherActivity activity;

		GpsStateObserver(SwitcherActivity activity) {
			// With a null handler, onChange is delivered on a binder thread, so the list is not
			// redrawn directly here.
			super(null);
			this.activity = activity;
		}

		// ContentObserver가 값을 감지했을 때 부르는 메소드 재정의
		@Override
		public final void onChange(boolean selfChange) {
			super.onChange(selfChange);

			// 현재 GPS 사용여부 확인해서 위치정보 설정 값 읽어온 다음 switcheditem에 보관
			boolean isOpen = activity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			((SwitcherItem) activity.switcherItems.get(7)).enabled = (isOpen ? true : false);

			// Assumes index 7 of switcherItems holds the GPS row.
			activity.requestRefresh();
		}
	}
