/*
 * Lists apps for the group picker, each row with an icon, title and a checkbox that shows whether
 * the app's component is in the activity's selectedComponents. mApps is filled from outside by
 * LoadAppsTask; while it is null the list is empty.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

import java.util.ArrayList;

final class HiddenAppsAdapter extends BaseAdapter {

    HiddenAppsAdapter(AppsDrawerGroupSelectAppsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return mApps != null ? mApps.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return mApps != null ? mApps.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.hidden_app_list_item, parent, false);
        }
        if (mApps != null) {
            AppInfo appInfo = mApps.get(position);

            ImageView icon = convertView.findViewById(R.id.icon);
            CheckBox mark = convertView.findViewById(R.id.mark);
            TextView label = convertView.findViewById(R.id.appName);

            label.setText(appInfo.title);
            // A missing or recycled bitmap falls back to the activity's default icon.
            if (appInfo.iconBitmap != null && !appInfo.iconBitmap.isRecycled()) {
                icon.setImageBitmap(appInfo.iconBitmap);
            } else {
                icon.setImageDrawable(activity.defaultIcon);
            }

            mark.setChecked(activity.selectedComponents.contains(appInfo.componentName));
            // Stores the AppInfo on the row view, so code that holds the row can get its app back.
            convertView.setTag(appInfo);
        }

        return convertView;
    }

    /**
     * Stays null until filled, and getCount reports 0 until then.
     */
    ArrayList<AppInfo> mApps;

    final AppsDrawerGroupSelectAppsActivity activity;

}
