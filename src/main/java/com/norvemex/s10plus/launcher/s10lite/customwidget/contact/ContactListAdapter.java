/*
 * Supplies one row per entry in the activity's contacts list, showing photo, name and number.
 * Positions map one-to-one to list indices, and ContactItemClickListener relies on this.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

final class ContactListAdapter extends BaseAdapter {
    final ContactsSelectActivity activity;

    /**
     * Besides storing the activity, this overwrites the activity's context field with the given
     * context, which getView then uses for inflation.
     */
    public ContactListAdapter(ContactsSelectActivity csa, Context context) {
        this.activity = csa;
        csa.context = context;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final int getCount() {
        return this.activity.contacts.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the ContactEntry, so callers must index
        // activity.contacts to reach the data.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(this.activity.context);
        // A fresh row is inflated on every call and convertView is not reused, so each row gets
        // its own views.
        convertView = inflater.inflate(R.layout.activity_contacts_list, null);

        ImageView photo = (ImageView) convertView.findViewById(R.id.contacts_list_image);
        TextView name = (TextView) convertView.findViewById(R.id.contacts_list_title);
        TextView tel = (TextView) convertView.findViewById(R.id.contacts_list_text);

        name.setText(this.activity.contacts.get(i).getName());
        tel.setText(this.activity.contacts.get(i).getPhone());
        photo.setImageBitmap(this.activity.contacts.get(i).getPhoto());
        return convertView;
    }
}
