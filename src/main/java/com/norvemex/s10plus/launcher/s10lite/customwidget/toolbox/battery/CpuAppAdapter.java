/*
 * Binds each CpuAppEntry in the activity's appEntries list to a cpu_monitor_list_item row, showing
 * name, process, icon and usage text. Busy apps are tinted red, and each row gets a stop label
 * that opens the app's system details page.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

final class CpuAppAdapter extends BaseAdapter {
        final CPUMonitorActivity activity;

		private LayoutInflater inflater;
		
		public CpuAppAdapter(CPUMonitorActivity activity, Context context) {
			super();
			this.activity = activity;
			inflater = LayoutInflater.from(context);  
		}

		@Override
		public final int getCount() {
			return activity.appEntries.size();
		}

		@Override
		public final Object getItem(int position) {
			return activity.appEntries.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View recyclemView, ViewGroup parent) {
			View itemView;

			if(recyclemView == null) {
				itemView = inflater.inflate(R.layout.cpu_monitor_list_item, null);
			} else {
				itemView = recyclemView;
			}

			// Rows appear in whatever order appEntries has; CpuMonitorHandler sorts it by usage
			// before attaching this adapter.
			CpuAppEntry info = (CpuAppEntry) activity.appEntries.get(position);

			// 이름을 표시하기 위한 텍스트 라벨
			TextView appNameLbl = (TextView) itemView.findViewById(R.id.app_name); 
			// 프로세스 명을 표시하기 위한 텍스트 라벨
			TextView processNameLbl = (TextView) itemView.findViewById(R.id.app_process_name);

			// 아이콘을 그리기 위한 뷰
			ImageView appIcon = (ImageView) itemView.findViewById(R.id.app_icon);

			// 실제 처리율을 표시하기 위한 베이스 라벨
			TextView appRateLbl = (TextView) itemView.findViewById(R.id.app_rate); 

			// From API 24 the usage label is hidden; on older versions it stays as inflated.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				appRateLbl.setVisibility(View.GONE); 
			}
			
			// 설정
			appNameLbl.setText(info.label != null ? info.label : info.processName);
			appIcon.setImageDrawable(info.icon); processNameLbl.setText(info.processName);
			appRateLbl.setText(info.percentText);

			// 중지 버튼 라벨
			TextView appStop = (TextView) itemView.findViewById(R.id.app_stop);

			// 처리율이 높은 경우에는 붉게 표시
			if (info.cpuPercent >= 2) {
				// Usage of 2 percent or more turns the row red, so 2.0 is red and 1.9 is white.
				// Both branches set a color, so recycled rows never keep a stale tint.
				itemView.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_red_light));
			} else {
				itemView.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
			}

			// 중지 버튼을 눌렀을 때 앱 상세 설정을 연다
			appStop.setOnClickListener(new StopAppClickListener(this, info));
			return itemView;
		}

		
	}
