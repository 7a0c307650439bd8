/*
 * Inflates the search bar layout into this frame and, when the bar is tapped, asks the hosting
 * activity to start its search.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.PendingPressFrameLayout;

/**
 * Search bar widget: a tap starts the launcher's search.
 */
public final class SearchWidget extends PendingPressFrameLayout implements View.OnClickListener {
    public SearchWidget(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.search_widget, this);
        findViewById(R.id.search_widget_bar).setOnClickListener(this);
    }

    /**
     * The widget must be built with an Activity context, or this cast throws ClassCastException on
     * every tap.
     */
    @Override
    public void onClick(View v) {
        ((Activity) getContext()).onSearchRequested();
    }
}
