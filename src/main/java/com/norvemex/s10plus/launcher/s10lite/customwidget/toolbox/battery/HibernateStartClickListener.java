/*
 * Handles the hibernate start button: it logs the tap, requires at least one checked app, then
 * starts hibernation along a path chosen by platform version. Below API 16, a one-time help dialog
 * comes first and its OK button starts hibernation. From API 16 on, a service dialog is shown and
 * its manual button starts it.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.liblauncher.prefs.PrefsHelper;

final class HibernateStartClickListener implements View.OnClickListener {
        final HibernateActivity activity;

        HibernateStartClickListener(HibernateActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			Analytics.logEvent(activity.getApplicationContext(), "clickBSave",  "HiberSelectedApp"); 
			boolean empty = true;

			// Scans every item without stopping early; any single checked item clears the empty
			// flag.
			for (int i = 0; i < activity.appItems.size(); i++) {
				if (((SettingItem) activity.appItems.get(i)).checked) {
					empty = false;        
				}
			}

			if (empty) {
				Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.please_select),  
						Toast.LENGTH_SHORT).show();
			} else {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					// 4.1 버전 미만에서는 처음 열었을 때 안내 상자를 띄운다.
					if (activity.firstOpen) {
						AlertDialog.Builder buddle = new AlertDialog.Builder(activity)
						.setTitle(activity.getString(R.string.start_hibernate_help))
						.setMessage(activity.getString(R.string.start_hibernate_details_bellow_android4_2))
						.setPositiveButton(activity.getString(R.string.ok), new StartHibernateOkListener(this)); // Ok가 눌러졌을 때의 처리
						// The preference is saved right after show, not from the OK handler, so
						// closing the dialog without pressing OK still skips it on the next open.
						Dialog dialog = buddle.create();
						dialog.show();

						// 다음부터는 안내하지 않도록 저장
						PrefsHelper.getInstance(activity.getApplicationContext()).putBoolean("com.norvemex.s10plus.launcher.s10lite.launcher.prefs", "first_open_hibernate_key", false);
						activity.onFirstOpenShown();
					} else {
						// 다른 경우에는 곧바로 시작.
						activity.startHibernate();
					}
				}
				// 4.1 버전 이상에서의 처리. 알림 상자 띄워 준다.
				else {
					// This dialog has only a negative button, which starts hibernation manually.
					AlertDialog.Builder buddle = new AlertDialog.Builder(activity)
					.setTitle(activity.getString(R.string.start_service))
					.setMessage(activity.getString(R.string.start_service_details))
					.setNegativeButton(activity.getString(R.string.manually), new ManualHibernateListener(this)); // 수동적으로 사용하기
					Dialog dialog = buddle.create();
					dialog.show();
				}
			}
		}
	}
