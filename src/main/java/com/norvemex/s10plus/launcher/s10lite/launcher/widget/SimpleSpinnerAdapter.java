/*
 * An ArrayAdapter of spinner entries with the platform's one-line row. Each row shows the entry
 * label through toString.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.widget;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The entries of a SimpleSpinner's menu.
 */
public class SimpleSpinnerAdapter extends ArrayAdapter<SimpleSpinnerItem> {
    public SimpleSpinnerAdapter(Context context, ArrayList<SimpleSpinnerItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
