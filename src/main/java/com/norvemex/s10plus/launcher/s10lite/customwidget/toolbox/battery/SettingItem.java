/*
 * Row model for the hibernate list, built either from an installed app or as a section header.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

final class SettingItem {
        final HibernateActivity activity;

        String packageName; String label;     
		// state 0: 실행 중, 1: 실행 중 아님
		// type 0: 앱, 1: 구분 헤더
		int type; int state; boolean checked; Drawable icon;

		/**
		 * App rows load their label and icon through the activity's packageManager and get type 0;
		 * checked starts false.
		 */
		public SettingItem(HibernateActivity activity, ApplicationInfo info, int state) {
			this.activity = activity;
			packageName = info.packageName; label = info.loadLabel(activity.packageManager).toString();
			icon = info.loadIcon(activity.packageManager); type = 0; this.state = state;  
		}

		/**
		 * Header rows have type 1, with no icon or package name.
		 */
		public SettingItem(HibernateActivity activity, String text, int state) {
			this.activity = activity;
			this.state = state; label = text; type = 1;
		}
	}
