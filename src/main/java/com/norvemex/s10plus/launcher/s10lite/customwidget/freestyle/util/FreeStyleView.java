/*
 * Contract for the free-style widget views built by FreeStyleViewFactory: a mode, a selected index
 * and a lock flag, an app list to show, and lookup of child views and their grid positions as
 * IntPair values.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util;

import android.view.View;

import java.util.List;

public interface FreeStyleView {
    void clearAll();

    int getCount();

    int getSelectedIndex();

    int getItemCount();

    int getMode();

    int getSpanCount();

    View getViewAt(int i);

    void setApps(List<FreeStyleAppInfo> list);

    void setSelectedIndex(int i);

    void setMode(int i);

    IntPair getPosition(int i);

    void setLocked(boolean z);
}
