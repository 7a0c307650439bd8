/*
 * Backs the adapter with the activity's apps list itself, so removeApp and insertApp change that
 * list as well. getView shows each app as a TextView with its icon drawn above the title.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.AppInfo;

/**
 * The sorting screen's cells: each app's icon above its title, over the activity's app list.
 */
public class DraggableGridAdapter extends ArrayAdapter<AppInfo> {
    private final DraggableGridViewPagerTestActivity activity;

    public DraggableGridAdapter(Context context, DraggableGridViewPagerTestActivity activity) {
        super(context, 0, activity.apps);
        this.activity = activity;
    }

    public AppInfo getApp(int position) {
        return getItem(position);
    }

    public void removeApp(AppInfo app) {
        remove(app);
    }

    public void insertApp(AppInfo app, int position) {
        insert(app, position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are; the layout's root must be a TextView for the cast
        // to hold.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.draggable_grid_item, parent, false));
        AppInfo app = getItem(position);
        cell.setText(app.title);
        // Apps without an icon bitmap show the activity's background drawable instead; a new
        // BitmapDrawable is made on every call.
        Drawable icon = app.iconBitmap != null ? new BitmapDrawable(getContext().getResources(), app.iconBitmap) : activity.background;
        cell.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        return cell;
    }
}
