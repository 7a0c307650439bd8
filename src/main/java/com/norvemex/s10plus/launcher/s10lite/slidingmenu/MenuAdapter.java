/*
 * Adapter that shows each container in the fragment's list as one list row, reading the fragment's
 * list directly as its data. getView inflates or reuses a row layout and moves that position's
 * container view into it, because each container is a single view instance that is re-parented on
 * every redraw.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norvemex.s10plus.launcher.R;

public final class MenuAdapter extends BaseAdapter {
    final SlidingMenuFragment fragment;

    public MenuAdapter(SlidingMenuFragment slidingMenuFragment) {
        fragment = slidingMenuFragment;
    }

    @Override
    public final int getCount() {
        return this.fragment.containers.size();
    }

    @Override
    public final Object getItem(final int n) {
        return this.fragment.containers.get(n);
    }

    @Override
    public final long getItemId(final int n) {
        // The position doubles as the id.
        return n;
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        if (inflate == null) {
            // A fresh row is inflated only when no recycled view is passed in.
            inflate = LayoutInflater.from(this.fragment.context).inflate(R.layout.slidingmenu_list_item, null);
        }
        // A view can have only one parent, so the container must leave any old row before addView;
        // any failure here is swallowed and the row is returned as it stands.
        try {
            final BaseContainer container = this.fragment.containers.get(n);
            // Detach the container from its previous row before attaching it here
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            // Drop any container still held by a recycled row
            for (int i = ((ViewGroup) inflate).getChildCount() - 1; i >= 0; i--) {
                // The loop runs backwards so that removing a child does not shift the indices
                // still to be checked.
                if (((ViewGroup) inflate).getChildAt(i) instanceof BaseContainer) {
                    ((ViewGroup) inflate).removeViewAt(i);
                }
            }
            ((ViewGroup) inflate).addView(container);
        }
        catch (Exception ex) {
        }
        return inflate;
    }
}
