/*
 * Adapter for the ShortcutActivity's shortcutItems list. Each row is an activity_shortcut_one view
 * showing the item's label, its icon and a prime marker. The count and rows are read from the
 * activity's list on every call, so they follow that list directly. Outside code can build it only
 * through the two-argument constructor, whose byte argument is ignored.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

final class ShortcutAdapter extends BaseAdapter {

    final ShortcutActivity activity;

    private ShortcutAdapter(ShortcutActivity shortcutactivity) {
        activity = shortcutactivity;
    }

    public final int getCount() {
        return activity.shortcutItems.size();
    }

    public final Object getItem(int i) {
        return activity.shortcutItems.get(i);
    }

    ShortcutAdapter(ShortcutActivity shortcutactivity, byte byte0) {
        this(shortcutactivity);
    }

    public final long getItemId(int i) {
        // The row position serves as the id.
        return (long) i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        View localView = view;

        // A recycled row view is reused, and a new one is inflated only when none is passed in.
        if (localView == null) {
            localView = LayoutInflater.from(activity).inflate(
                    R.layout.activity_shortcut_one, null);
        }
        // Any failure while binding, such as a missing child view or a bad resource id, is
        // swallowed, and the row is returned partly bound.
        try
        {
            ShortcutItem shortcutitem = (ShortcutItem) activity.shortcutItems.get(i);
            ((TextView) localView.findViewById(R.id.shortcutText)).setText(shortcutitem.labelResId);
            ((ImageView) localView.findViewById(R.id.shortcutIcon)).setImageResource(shortcutitem.iconResId);

            ImageView primeView = (ImageView) localView.findViewById(R.id.list_prime);
            if (shortcutitem.isPrime) {
                primeView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the marker's space, so rows with and without it
                // line up.
                primeView.setVisibility(View.INVISIBLE);
            }
        }
        catch (Exception e)
        {
            // swallow
        }
		return localView;
    }
}
