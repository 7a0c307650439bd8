/*
 * Adapts a list of strings into rows of the list_dialog_item layout, using each position as the
 * row id.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

import java.util.List;

public final class TextListAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    public TextListAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and only missing ones are inflated; inflating with a null
        // parent means the root's layout_ attributes from the XML are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_dialog_item, null);
        }

        String item = items.get(position);

        TextView textView = (TextView) convertView.findViewById(R.id.text);
        textView.setText(item);
        // The string is also set as the row's tag, so a click handler can read the chosen text
        // from the view alone.
        convertView.setTag(item);
        return convertView;
    }
}
