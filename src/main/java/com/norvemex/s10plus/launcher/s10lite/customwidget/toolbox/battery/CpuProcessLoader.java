/*
 * Refreshes the running-process list from the AndroidProcesses library, then hands off to the
 * activity's API 24+ reader or its legacy reader.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.os.Build;

import java.util.ArrayList;

final class CpuProcessLoader implements Runnable {
        final CPUMonitorActivity activity;

		CpuProcessLoader(CPUMonitorActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void run() {
			// 기존 목록 삭제
			if (activity.runningProcesses != null) {
				// Clears the old list object before the field is replaced, so anything still
				// holding that list sees it empty.
				activity.runningProcesses.clear();
			}
			activity.runningProcesses = (ArrayList) com.jaredrummler.android.processes.AndroidProcesses.getRunningAppProcessInfo(activity.getApplicationContext());

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// 7버전 이상의 경우에는 새로운 루틴 이용한다.
				activity.readProcessesApi24();
				return;
			}

			// 아닌 경우에는 기존 루틴 이용.
			activity.readProcessesLegacy(); 
		}
	}
