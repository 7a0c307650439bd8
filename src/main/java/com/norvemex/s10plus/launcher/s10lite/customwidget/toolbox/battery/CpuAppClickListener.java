/*
 * Opens the system app details screen for the tapped entry in the process list, in a new task kept
 * out of recents.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;

final class CpuAppClickListener implements AdapterView.OnItemClickListener {
        final CPUMonitorActivity activity;

		CpuAppClickListener(CPUMonitorActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public final void onItemClick(AdapterView<?> listView, View itemView, 
				int position, long id) {
			// The cast relies on the list adapter's getItem returning CpuAppEntry objects, as
			// CpuAppAdapter does.
			CpuAppEntry item = (CpuAppEntry) listView.getItemAtPosition(position);
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			Uri uri = Uri.fromParts("package", item.packageName, null);
			intent.setData(uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			try {  
				activity.startActivity(intent);
				// The event is logged only when startActivity returns without throwing. Any
				// exception, such as no activity handling the intent, is ignored.
				Analytics.logEvent(activity.getApplicationContext(), "clickBSave",  "CpuRefresh"); 
			} catch (Exception e) {
				// 예외 발생 시 처리하지 않음.
			}
		}
	}
