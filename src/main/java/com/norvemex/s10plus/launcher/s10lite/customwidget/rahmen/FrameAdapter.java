/*
 * Grid adapter over SelectRahmenActivity.frames. Each cell shows a frame's preview drawable and
 * size label and carries its FrameItem as the view tag, which FrameItemClickListener reads on
 * click. Item ids are simply list positions.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

final class FrameAdapter extends BaseAdapter {
    final SelectRahmenActivity activity;

    private FrameAdapter(SelectRahmenActivity selectRahmenActivity) {
        this.activity = selectRahmenActivity;
    }

    FrameAdapter(SelectRahmenActivity selectRahmenActivity, byte b) {
        this(selectRahmenActivity);
    }

    @Override
    public final int getCount() {
        return this.activity.frames.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.activity.frames.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // New cells are inflated without attaching and given a fixed height of 100dp scaled by
            // the activity's density, for example 300 pixels at density 3.0. Recycled views keep
            // that layout and are only rebound.
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.rahmen_item, viewGroup, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
            convertView.getLayoutParams().height = (int) (100.0f * this.activity.density);
        }
        final FrameItem frameItem = (FrameItem) this.activity.frames.get(i);
        ((ImageView) convertView.findViewById(R.id.rahmen_type)).setImageResource(frameItem.getImageResId());
        ((TextView) convertView.findViewById(R.id.size)).setText(frameItem.getSizeLabel());
        // The tag lets the click listener find the item without going back to the adapter.
        convertView.setTag(frameItem);
        return convertView;
    }
}
