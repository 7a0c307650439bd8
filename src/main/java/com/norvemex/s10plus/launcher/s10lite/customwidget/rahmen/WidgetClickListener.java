/*
 * Opens the photo picker for the owning RahmenWidget when its frame view is tapped, passing the
 * widget's current id.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen;

import android.view.View;

final class WidgetClickListener implements View.OnClickListener {
    final RahmenWidget widget;

    WidgetClickListener(RahmenWidget rahmenWidget) {
        this.widget = rahmenWidget;
    }

    @Override
    public final void onClick(View view) {
        RahmenWidget.startPhotoSelect(this.widget.getContext(), this.widget.widgetId);
    }
}
