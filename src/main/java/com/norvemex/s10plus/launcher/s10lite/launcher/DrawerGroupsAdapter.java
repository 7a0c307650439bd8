/*
 * Lists the activity's app drawer groups, showing each group's title. Toggleable groups show a
 * visibility icon whose selected state is visibleState == 1, plus a vertical line; other groups
 * hide both but keep their space. Each bind attaches a fresh GroupIconClickListener carrying the
 * adapter, the row's group and its icon, which opens the dialog that changes visibility.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

final class DrawerGroupsAdapter extends BaseAdapter {

    public DrawerGroupsAdapter(AppsDrawerGroupsActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return activity.groups.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.groups.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are list positions, so they change if the groups list is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.drawer_group_tab_item, parent, false);
        }
        AppGroup group = (AppGroup) activity.groups.get(position);

        TextView title = convertView.findViewById(R.id.group_title);
        title.setText(group.title);

        ImageView icon = convertView.findViewById(R.id.group_icon);
        if (icon != null) {
            if (group.toggleable) {
                icon.setSelected(group.visibleState == 1);
                icon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps row layouts aligned between toggleable and
                // fixed groups.
                icon.setVisibility(View.INVISIBLE);
            }
            // A new listener on each bind keeps a recycled row pointing at its current group, not
            // the group it showed before.
            icon.setOnClickListener(new GroupIconClickListener(this, group, icon));
        }

        View verticalLine = convertView.findViewById(R.id.group_vertical_line);
        if (verticalLine != null) {
            if (group.toggleable) {
                verticalLine.setVisibility(View.VISIBLE);
            } else {
                verticalLine.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    final AppsDrawerGroupsActivity activity;
    Context context;
}
