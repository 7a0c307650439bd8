/*
 * An image button that builds a new PopupMenu from the adapter on every tap. Each entry's id
 * becomes the menu item id, and its position becomes the order. A picked menu item is matched back
 * to the first adapter entry with the same id, and that entry goes to the listener. Adapter and
 * listener are read at tap time and pick time, so either can be replaced at any time.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

/**
 * A menu button: a tap drops down its adapter's entries, and the picked one goes to the listener.
 */
public class SimpleSpinner extends ImageView implements View.OnClickListener {
    private SimpleSpinnerAdapter adapter;
    private PopupItemListener listener;

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setAdapter(SimpleSpinnerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setActionListener(PopupItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        showDropDown(v);
    }

    public void showDropDown(View anchor) {
        // With no adapter, a tap does nothing.
        if (adapter == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        for (int i = 0; i < adapter.getCount(); i++) {
            SimpleSpinnerItem item = adapter.getItem(i);
            // If two entries share an id, a pick of either is reported as the first one.
            menu.getMenu().add(0, item.id, i, item.label);
        }
        menu.setOnMenuItemClickListener(menuItem -> {
            for (int i = 0; i < adapter.getCount(); i++) {
                // With no listener, nothing matches and the click returns false, so the pick is
                // left unhandled.
                if (adapter.getItem(i).id == menuItem.getItemId() && listener != null) {
                    listener.onItemSelected(adapter.getItem(i));
                    return true;
                }
            }
            return false;
        });
        menu.show();
    }
}
