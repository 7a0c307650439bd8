/*
 * Adapts the list of ClockThemeItem entries to grid cells. Each cell is a host-inflated frame.
 * getView places the item's preview in it: the view ThemeLoadTask preloaded when present,
 * otherwise one inflated on the spot from the host or theme package. It then shows the apply icon
 * for the applied item. clear drops both inflaters and wipes and empties the list, which is the
 * activity's own themes list.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;

import java.util.List;

public final class ClockThemeAdapter extends BaseAdapter {

    private List<ClockThemeItem> items;
    private LayoutInflater hostInflater;
    private LayoutInflater themeInflater;

    public ClockThemeAdapter(LayoutInflater hostInflater,
                             List<ClockThemeItem> items, LayoutInflater themeInflater) {
        this.items = items;
        this.hostInflater = hostInflater;
        this.themeInflater = themeInflater;
    }

    /**
     * After clear, getCount returns 0 but getItem and getView would fail, so the adapter must not
     * be used again.
     */
    public final void clear() {
        hostInflater = null;
        themeInflater = null;
        if (this.items != null) {
            for (ClockThemeItem item : this.items) {
                item.key = null;
                item.layoutRes = 0;
                item.applied = false;
                item.view = null;
                item.fromThemePackage = false;
            }
            this.items.clear();
            this.items = null;
        }
    }

    @Override
    public final int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused, and the frame is emptied first so a previous item's preview
        // does not linger.
        View itemView = convertView;
        if (itemView == null) {
            itemView = hostInflater.inflate(R.layout.clock_theme_list_item,
                    parent, false);
        }

        FrameLayout container = (FrameLayout) itemView
                .findViewById(R.id.kk_clock_info);
        container.removeAllViews();

        ClockThemeItem itemInfo = items.get(position);
        // A preloaded view may still sit in another recycled cell. A view can have only one
        // parent, so it is detached from the old one before being added.
        if (itemInfo.view != null) {
            ViewGroup parentView = (ViewGroup) itemInfo.view.getParent();
            if (parentView != null) {
                parentView.removeView(itemInfo.view);
            }
            container.addView(itemInfo.view);
        } else if (itemInfo.fromThemePackage) {
            View widgetview = themeInflater.inflate(itemInfo.layoutRes, null);
            container.addView(widgetview);
        } else {
            container.addView(hostInflater.inflate(itemInfo.layoutRes, null));
        }

        // Only the "more" entry gets the distinct selector background.
        if (TextUtils.equals(itemInfo.key, "kk_clock_theme_key_default_more")) {
            View infoView = itemView.findViewById(R.id.kk_clock_info_view);
            infoView.setBackgroundResource(R.drawable.switcher_launcher_clock_more_selector);
        }

        // The tag holds the key that identifies the cell's theme.
        itemView.setTag(itemInfo.key);
        ImageView applyIcon = (ImageView) itemView
                .findViewById(R.id.kk_clock_apply_icon);
        // The apply icon is visible only for the item marked applied.
        if (itemInfo.applied) {
            applyIcon.setVisibility(View.VISIBLE);
            applyIcon.setImageResource(R.drawable.theme_apply_icon);
        } else {
            applyIcon.setVisibility(View.GONE);
        }
        return itemView;
    }
}
