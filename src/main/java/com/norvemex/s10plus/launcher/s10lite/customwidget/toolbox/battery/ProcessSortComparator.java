/*
 * Orders CpuAppEntry items by cpuPercent, highest first. Comparing 1.5 with 3.0 returns 1, so the
 * 3.0 entry sorts ahead.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import java.util.Comparator;

final class ProcessSortComparator implements Comparator {
        final CpuMonitorHandler handler;

        ProcessSortComparator(CpuMonitorHandler handler) {
			this.handler = handler;
		}

		@Override
		public final int compare(Object left, Object right) {
			CpuAppEntry item1 = (CpuAppEntry) left;
			CpuAppEntry item2 = (CpuAppEntry) right;
			return (item2.cpuPercent > item1.cpuPercent) ? 1 : (
					item2.cpuPercent == item1.cpuPercent ? 0 : -1);
		}
	}
