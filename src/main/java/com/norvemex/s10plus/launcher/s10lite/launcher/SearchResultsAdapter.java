/*
 * Backs the app search list with the search view's filteredApps list and creates the AppFilter
 * that replaces that list. Each row shows the app icon as a left compound drawable on its label. A
 * tap on the icon view locates the app, and a tap on the label launches it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

final class SearchResultsAdapter extends BaseAdapter implements Filterable {

    SearchResultsAdapter(AppsSearchView view) {
        super();
        this.view = view;
    }

    @Override
    public final int getCount() {
        return view.filteredApps.size();
    }

    @Override
    public final Filter getFilter() {
        // Created on first use and reused afterwards.
        if (filter == null) {
            filter = new AppFilter(this, (byte) 0);
        }
        return filter;
    }

    @Override
    public final Object getItem(int position) {
        return (AppInfo) view.filteredApps.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row creates a ViewHolder and caches it in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = view.inflater.inflate(R.layout.apps_search_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.mark);
            holder.label = (TextView) convertView.findViewById(R.id.appName);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();

        AppInfo info = (AppInfo) view.filteredApps.get(position);

        // The icon is drawn inside the label, with 20 px of padding between icon and text.
        holder.label.setCompoundDrawablesWithIntrinsicBounds(new FastBitmapDrawable(info.iconBitmap), null, null, null);
        holder.label.setCompoundDrawablePadding(20);
        holder.label.setText(info.title);
        // New listeners on each bind keep recycled rows tied to their current app.
        holder.icon.setOnClickListener(new AppClickListener(this, info));
        holder.label.setOnClickListener(new PackageOpenClickListener(this, info));
        return convertView;

    }

    private Filter filter;
    final AppsSearchView view;

}
