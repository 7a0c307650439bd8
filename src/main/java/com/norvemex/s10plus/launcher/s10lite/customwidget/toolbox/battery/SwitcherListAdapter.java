/*
 * Binds the activity's switcherItems to battery_switcher_list_item rows by position. Positions 2
 * to 4 are multi-state items whose status icon comes from an index into an icon array for that
 * position. Every other row shows an on or off switch from its enabled flag.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

// 스위처 리스트뷰 표시를 위해 사용하는 어댑터
final class SwitcherListAdapter extends BaseAdapter {
        final SwitcherActivity activity;

		SwitcherListAdapter(SwitcherActivity activity) {
			super();
			this.activity = activity;
		}

		// 리스트 아이템 갯수 계산에 사용될 메소드
		@Override
		public final int getCount() {
			return activity.switcherItems.size();
		}

		// 리스트에서 지정한 위치의 데이터 리턴
		@Override
		public final Object getItem(int index) {
			return activity.switcherItems.get(index);
		}

		// 아이템 ID는 사용하지 않으므로 항상 0 리턴.
		@Override
		public final long getItemId(int position) {
			return 0;
		}

		// getView용 뷰 생성
		@Override
		public final View getView(int index, View recyclemView, ViewGroup parent) {
			View itemView;

			if (recyclemView == null) {
				LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
				itemView = inflater.inflate(R.layout.battery_switcher_list_item, null); 
			} else {

				itemView = recyclemView;
			}

			SwitcherItem item = (SwitcherItem) activity.switcherItems.get(index);

			ImageView icon = (ImageView) itemView.findViewById(R.id.switcher_icon); 
			TextView label = (TextView) itemView.findViewById(R.id.switcher_lable);
			ImageView status = (ImageView) itemView.findViewById(R.id.switcher_status_icon);

			icon.setBackgroundDrawable(item.icon);
			label.setText(item.label);

			// Positions 2, 3 and 4 must hold SwitcherModeItem objects, and their indexes must fit
			// the icon arrays. With the default stateIndex 2, row 2 shows stateIcons[2].
			if (index == 2) {
				status.setImageDrawable(activity.getResources().getDrawable(activity.stateIcons[((SwitcherModeItem) item).stateIndex]));
			} else if (index == 3) {
				status.setImageDrawable(activity.getResources().getDrawable(activity.valueIcons[((SwitcherModeItem) item).valueIndex]));
			} else if (index == 4) {
				status.setImageDrawable(activity.getResources().getDrawable(activity.optionIcons[((SwitcherModeItem) item).optionIndex]));
			} else if (item.enabled) {
				status.setImageDrawable(activity.getResources().getDrawable(R.drawable.battery_switch_on));
			} else {
				status.setImageDrawable(activity.getResources().getDrawable(R.drawable.battery_switch_off)); 
			}
			
			// Every branch above sets the status image, so a recycled row never keeps the previous
			// row's icon.
			return itemView;  
		}
	}
