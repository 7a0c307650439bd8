/*
 * On a grid click, saves a new FrameRecord holding the widget id and the tapped frame's type. It
 * then broadcasts ACTION_SELECT_RAHMEN with the id and drop flag, and closes the selection screen.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameRecord;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.util.FrameStore;

final class FrameItemClickListener implements AdapterView.OnItemClickListener {
    final SelectRahmenActivity activity;

    FrameItemClickListener(SelectRahmenActivity selectRahmenActivity) {
        this.activity = selectRahmenActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The type comes from the FrameItem that FrameAdapter set as the cell's tag.
        String ftype = ((FrameItem) view.getTag()).getType();

        // Missing extras fall back to widget id 0 and a drop flag of false.
        int wid = this.activity.getIntent().getIntExtra(RahmenWidget.EXTRA_WIDGET_ID, 0);
        boolean dropwidget = this.activity.getIntent().getBooleanExtra(RahmenWidget.EXTRA_IS_DROP_WIDGET, false);

        FrameStore frameStore = new FrameStore(this.activity);
        FrameRecord frameRecord = new FrameRecord();
        frameRecord.setWidgetId(wid);
        frameRecord.setFrameType(ftype);
        // The record is stored before the broadcast, so any receiver of it can already read the
        // chosen type.
        frameStore.saveRecord(frameRecord);

        Intent intent = new Intent(RahmenWidget.ACTION_SELECT_RAHMEN);
        intent.putExtra(RahmenWidget.EXTRA_WIDGET_ID, wid);
        intent.putExtra(RahmenWidget.EXTRA_IS_DROP_WIDGET, dropwidget);
        this.activity.sendBroadcast(intent);

        this.activity.finish();
    }
}
