/*
 * The ring style of a free-style widget and the base of the heart style. It holds the widget's
 * apps and slot count and builds one view per slot for ShapeView, which takes the number of slots
 * from getCount, each view from getViewAt and each place from getPosition. setSelectedIndex sets
 * the count within the style's bounds. setApps, setLocked and setMode change state that only later
 * getViewAt calls read, so views already built keep what they had.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Free-style widget in a ring: 3 to 12 app slots on a circle. An empty slot shows a plus.
 */
public class FreeStyleGridView implements FreeStyleView {
    final Context context;
    /**
     * Set through setMode; never read in this class.
     */
    int widgetId;
    /** 0 in the settings preview, 1 on the desktop. */
    final int mode;
    List<FreeStyleAppInfo> apps = new ArrayList<>();
    /** The number of slots, which limits how many apps the picker takes. */
    int startType;
    boolean showNames;
    private final List<View> slots = new ArrayList<>();

    public FreeStyleGridView(Context context) {
        this.context = context;
        // Decided once, from the type of the context.
        this.mode = context instanceof Launcher ? 1 : 0;
    }

    @Override
    public void clearAll() {
        // Assigns a new list, so a list handed to setApps is never cleared.
        apps = new ArrayList<>();
        slots.clear();
    }

    @Override
    public int getCount() {
        return startType;
    }

    @Override
    public int getSelectedIndex() {
        // The lower bound for setSelectedIndex; 12 from getMode is the upper one.
        return 3;
    }

    @Override
    public int getItemCount() {
        return 9;
    }

    @Override
    public int getMode() {
        return 12;
    }

    @Override
    public int getSpanCount() {
        // The style id, matching what FreeStyleStore.setSpanCount saves.
        return 101;
    }

    @Override
    public View getViewAt(int i) {
        // Pads with nulls so that slots.set(i, …) below stays in range.
        while (slots.size() <= i) {
            slots.add(null);
        }
        ComponentName component = null;
        // There is no break, so if two apps share a slot the later one wins.
        for (FreeStyleAppInfo app : apps) {
            if (app.getPosition() == i) {
                component = app.getComponentName();
            }
        }
        LinearLayout slot = new LinearLayout(context);
        slot.setOrientation(LinearLayout.VERTICAL);
        slot.setGravity(Gravity.CENTER_HORIZONTAL);
        slot.setId(i);
        // The slot index and its component, null for an empty slot, travel with the view to
        // FreeStyleClickListener.
        slot.setTag(component);
        slot.setOnClickListener(new FreeStyleClickListener(this));
        TextView icon = new TextView(context);
        TextView label = new TextView(context);
        PackageManager pm = context.getPackageManager();
        try {
            // A null component, or one no longer installed, leaves the icon without a background,
            // which the next check turns into the plus.
            ActivityInfo info = component == null ? null : pm.getActivityInfo(component, 0);
            if (info != null) {
                icon.setBackground(info.loadIcon(pm));
                label.setText(info.loadLabel(pm));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (component == null || icon.getBackground() == null) {
            icon.setBackgroundResource(R.drawable.freestyle_add_app);
        }
        // The app icon and the plus share this size.
        int size = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        slot.addView(icon, new LinearLayout.LayoutParams(size, size));
        if (showNames) {
            slot.addView(label);
        }
        slots.set(i, slot);
        return slot;
    }

    @Override
    public void setApps(List<FreeStyleAppInfo> list) {
        // Null becomes an empty list, so getViewAt can always iterate it.
        apps = list == null ? new ArrayList<FreeStyleAppInfo>() : list;
    }

    @Override
    public void setSelectedIndex(int count) {
        // Clamps into the style's range: with bounds 3 to 12, 20 gives 12, 1 gives 3 and 7 stays
        // 7.
        startType = Math.max(getSelectedIndex(), Math.min(getMode(), count));
    }

    @Override
    public void setMode(int widgetId) {
        this.widgetId = widgetId;
    }

    /** Slot i of the ring, starting at the top and going clockwise. */
    @Override
    public IntPair getPosition(int i) {
        // Subtracting a quarter turn starts the ring at the top, and because screen y grows
        // downwards, increasing i goes clockwise. With 4 slots on a radius of 400 thousandths, i =
        // 0 is (500, 100) and i = 1 is (900, 500).
        double angle = 2 * Math.PI * i / Math.max(1, getCount()) - Math.PI / 2;
        return new IntPair((int) (500 + 400 * Math.cos(angle)), (int) (500 + 400 * Math.sin(angle)));
    }

    @Override
    public void setLocked(boolean showNames) {
        // Read only when a slot is built.
        this.showNames = showNames;
    }
}
