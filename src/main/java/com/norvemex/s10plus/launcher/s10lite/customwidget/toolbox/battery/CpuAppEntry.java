/*
 * Snapshot of one running app for the CPU list: label, package, process name and icon loaded from
 * its ApplicationInfo, plus the parsed usage.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

final class CpuAppEntry {
        final CPUMonitorActivity activity;
			
		String label; String packageName; 
		String processName; Drawable icon;
		float cpuPercent; String percentText;

		public CpuAppEntry(CPUMonitorActivity activity, ApplicationInfo info, String percent) {
			this.activity = activity;
			
			label = info.loadLabel(this.activity.packageManager).toString();
			packageName = info.packageName; processName = info.processName;
			icon = info.loadIcon(this.activity.packageManager);

			// Drops the last character and parses the rest, so "12.5%" gives 12.5. Unparseable
			// input leaves cpuPercent at 0, which is then formatted with one decimal.
			try {
				cpuPercent = Float.parseFloat(((String) percent.subSequence(0, 
						percent.length() - 1)).trim());
			} catch (Exception e) {}

			percentText = String.format("%.1f", cpuPercent) + "%";
		}
	}
