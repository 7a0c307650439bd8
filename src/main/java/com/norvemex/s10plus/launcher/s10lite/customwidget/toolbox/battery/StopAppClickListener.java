/*
 * Opens the system app details screen for the row's app when its stop label is tapped. The app is
 * the entry captured when the row was bound.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;

final class StopAppClickListener implements View.OnClickListener {
        final CpuAppAdapter adapter;
        final CpuAppEntry item;

        StopAppClickListener(CpuAppAdapter adapter, CpuAppEntry item) {
			this.adapter = adapter;
			this.item = item;
		}

		@Override
		public final void onClick(View view) {
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			Uri uri = Uri.fromParts("package", item.packageName, null);
			intent.setData(uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			try {  
				adapter.activity.startActivity(intent);
				// Logged only after startActivity succeeds, under the same event name as a
				// list-item tap; exceptions are ignored.
				Analytics.logEvent(adapter.activity.getApplicationContext(), "clickBSave",  "CpuRefresh"); 
			} catch (Exception err) {
				// 예외 발생 시 처리하지 않음.
			}
		}
	}
