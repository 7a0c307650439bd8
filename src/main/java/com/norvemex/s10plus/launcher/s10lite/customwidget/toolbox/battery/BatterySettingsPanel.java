/*
 * Adapts the activity's listItems, a mix of app rows and section headers, to a pinned-section
 * list. Each position's SettingItem type sets its view type, so headers (type 1) are pinned and
 * recycled only into other header rows. getView fills the shared hibernate_list_item layout
 * differently per type: headers get a notice dialog on their check area, and app rows get check
 * handling.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

import de.halfbit.pinnedsection.PinnedSectionListView;

final class BatterySettingsPanel extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        final HibernateActivity activity;

        /**
         * Header backgrounds are picked by state modulo the array length. State 0 gives
         * orange_light and state 1 gives green_light, and the modulo keeps any larger state inside
         * the array.
         */
        public final int[] colors = {R.color.orange_light, R.color.green_light, 
                                               R.color.blue_light, R.color.red_light};
		private LayoutInflater inflater;

		public BatterySettingsPanel(HibernateActivity activity, Context context) {
			super();
			this.activity = activity;
			inflater = LayoutInflater.from(context);  
		}

		// 구분 헤더 타입(1)인지 확인
		@Override
		public final boolean isItemViewTypePinned(int viewType) {
			// The list passes a view type here, so header rows (type 1) are pinned.
			return viewType == 1;
		}

		@Override
		public final int getCount() {
			return activity.listItems.size();
		}

		/**
		 * getView reads rows straight from activity.listItems by position, so callers of getItem
		 * get null here.
		 */
		@Override
		public final Object getItem(int position) {
			return null;
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		/**
		 * The item's type field must be 0 or 1 to stay below getViewTypeCount.
		 */
		@Override
		public final int getItemViewType(int position) {
			return ((SettingItem) activity.listItems.get(position)).type;  
		}

		@Override
		public final View getView(int position, View recyclemView, ViewGroup parent) {
			View itemView;

			if (recyclemView == null) {
				itemView = inflater.inflate(R.layout.hibernate_list_item, null);
			} else {
				itemView = recyclemView;
			}

			SettingItem info = (SettingItem) activity.listItems.get(position);

			ImageView iconView = (ImageView) itemView.findViewById(R.id.app_icon);
			TextView lblView = (TextView) itemView.findViewById(R.id.app_name);
			CheckBox statusLbl = (CheckBox) itemView.findViewById(R.id.item_check);
			RelativeLayout statusLayout = (RelativeLayout) itemView.findViewById(R.id.item_check_layout); 
			ImageView hitberNotice = (ImageView) itemView.findViewById(R.id.hibernate_notice);

			lblView.setText(info.label);
			// Header rows hide the app icon and checkbox and show the notice icon. Tapping the
			// check area opens a dialog whose message depends on whether the section is for
			// running (state 0) or not running (state 1) apps.
			if (info.type == 1) {
				AlertDialog.Builder buddle = new AlertDialog.Builder(activity);

				iconView.setVisibility(View.INVISIBLE);
				hitberNotice.setVisibility(View.VISIBLE);
				statusLbl.setVisibility(View.INVISIBLE);

				buddle.setTitle(activity.getString(R.string.hibernate_notice));
				buddle.setPositiveButton(activity.getString(R.string.hibernate_notice_get), null);

				if (info.state == 0) {
					buddle.setMessage(activity.getString(R.string.hibernate_running_notice));
				} else if (info.state == 1) {
					buddle.setMessage(activity.getString(R.string.hibernate_no_running_notice));
				}

				statusLayout.setOnClickListener(new DialogShowListener(this, buddle));
				itemView.setBackgroundColor(activity.getResources().getColor(colors[info.state % colors.length]));
			} else {
				iconView.setImageDrawable(info.icon);
				hitberNotice.setVisibility(View.INVISIBLE);
				// Apps that are not running get no checkbox. Other apps show their stored checked
				// flag and pass their item to SettingCheckListener.
				if (info.state == 1) {
					statusLbl.setVisibility(View.INVISIBLE);
				} else {
					statusLbl.setVisibility(View.VISIBLE);
					statusLbl.setChecked(info.checked);                
					statusLbl.setOnClickListener(new SettingCheckListener(this, info));
				}

				// The whole check area gets a row-level toggle listener whatever the state.
				statusLayout.setOnClickListener(new ToggleRowClickListener(this, statusLbl, info)); 
			}

			return itemView;
		}

		@Override
		public final int getViewTypeCount() {
			return 2;
		}
	}
