/*
 * Lays out ThemeTabItem children in a horizontal row and marks one as selected. addTab appends a
 * fixed-width item with a click listener, and selectTab selects by child position. The id passed
 * to addTab therefore lines up with selection only when ids follow insertion order, as 0 and 1 do
 * in ThemeTabActivity.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norvemex.s10plus.launcher.R;

public class ThemeTab extends LinearLayout {

    private Context context;

    public ThemeTab(Context context) {
        super(context);
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    public ThemeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    /**
     * A tabId outside 0 to getChildCount()-1 leaves every child deselected.
     */
    public final void selectTab(int tabId) {
        for (int i = 0; i < getChildCount(); i++) {
            View localView = getChildAt(i);
            if (i == tabId) {
                localView.setSelected(true);
            } else {
                localView.setSelected(false);
            }
        }
    }

    public final void addTab(int id, String text, OnClickListener listener) {
        ThemeTabItem localTabItem = new ThemeTabItem(context, id, text);
        localTabItem.setOnClickListener(listener);

        // Each tab takes the theme_indicator_width dimension, so the row grows with the number of
        // tabs.
        int width = getResources().getDimensionPixelOffset(R.dimen.theme_indicator_width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        addView(localTabItem, params);
    }


}
