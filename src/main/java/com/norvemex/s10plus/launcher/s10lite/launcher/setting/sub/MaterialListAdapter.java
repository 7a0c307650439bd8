/*
 * Adapts a MaterialListPreference's entries to platform single-choice rows, checking the row at
 * the index given at construction.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * The entries of a MaterialListPreference as single-choice rows, the current one checked.
 */
final class MaterialListAdapter extends BaseAdapter {
    final MaterialListPreference preference;
    /**
     * An index outside the entries, such as -1, leaves every row unchecked.
     */
    final int preselect;

    MaterialListAdapter(MaterialListPreference preference, int preselect) {
        this.preference = preference;
        this.preselect = preselect;
    }

    @Override
    public int getCount() {
        // Entries are read from the preference on each call, so they must be set before the list
        // is shown.
        return preference.getEntries().length;
    }

    @Override
    public Object getItem(int position) {
        return preference.getEntries()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        row.setText(preference.getEntries()[position]);
        // Set on every bind, because a recycled row keeps the checked state of the entry it showed
        // before.
        row.setChecked(position == preselect);
        return row;
    }
}
