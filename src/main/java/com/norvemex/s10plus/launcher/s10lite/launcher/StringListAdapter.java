/*
 * Adapter for the icon edit dialog that shows each string as one black TextView row inflated from
 * add_list_item.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

import java.util.List;

final class StringListAdapter extends ArrayAdapter<String> {

  final IconEditDialog dialog;
  int itemLayout = R.layout.add_list_item;

  public StringListAdapter(IconEditDialog dialog, Context context, List list) {
    super(context, R.layout.add_list_item, list);
    this.dialog = dialog;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View v;
    // A recycled row is reused. Only a null convertView inflates a new row, using the dialog's
    // inflater and no parent.
    if (convertView == null) {
      v = dialog.inflater.inflate(itemLayout, null);
    } else {
      v = convertView;
    }
    // The row layout's root must be a TextView, or this cast throws.
    TextView tv = (TextView) v;
    if (tv != null) {
      tv.setText(getItem(position));
    }
    tv.setTextColor(0xFF000000);
    return v;
  }
}
