/*
 * Pages through installed apps as checkable labels so the user can pick a set of components.
 * applyFilter copies the model's app list, filters it by container type, puts already selected
 * apps first, and derives pageCount from a grid of 4 or 7 columns. syncPages then creates one
 * SimpleCellLayout per page, and syncPageItems fills each page from filteredApps. Clicks toggle
 * membership in selectedComponents, an insertion-ordered set capped at maxSelection.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

class SimpleAllAppsView extends PagedView implements View.OnClickListener {
  List<AppInfo> filteredApps;
  IconCache2 iconCache;
  HashMap<Object, CharSequence> labels;
  LauncherModel launcherModel;
  int maxSelection = 1000;
  int pageCount;
  PackageManager packageManager;
  LinkedHashSet<ComponentName> selectedComponents;
  DeviceProfile appsConfig;

  public SimpleAllAppsView(Context context)
  {
    this(context, null);
  }

  public SimpleAllAppsView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public SimpleAllAppsView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, 0);
    LauncherAppState launcherApp = LauncherAppState.getInstance();
    DynamicGrid displayUtils  = launcherApp.getDynamicGrid();
    // Without a grid, the hosting context, which must be an Activity here, is finished and the
    // other fields stay null.
    if (displayUtils == null) {
      ((Activity)context).finish();
      return;
    }
    appsConfig = displayUtils.getDeviceProfile();
    launcherModel = launcherApp.getModel();
    setAlwaysDrawnWithCacheEnabled(false);
    iconCache = launcherApp.getIconCache();
    packageManager = context.getPackageManager();
    labels = new HashMap();
    selectedComponents = new LinkedHashSet();
  }

  public final ArrayList<ComponentName> getSelectedComponents()
  {
    // Copies into a new list in selection order, so callers can change it without touching the
    // set.
    ArrayList list = new ArrayList();
    Iterator iterator = selectedComponents.iterator();
    while (iterator.hasNext()) {
      list.add((ComponentName)iterator.next());
    }
    return list;
  }

  public final void applyFilter(int containerType)
  {
    int rows = 4;
    ArrayList apps = null;
    filter:
    {
      boolean drawerFilter;
      switch (containerType)
      {
        // -200 applies drawer filtering.
        case -200:
          drawerFilter = true;
          break;
        case Favorites.CONTAINER_HOTSEAT:
        case Favorites.CONTAINER_DESKTOP:
          drawerFilter = false;
          break;
        default:
          break filter;
      }
      // A shallow clone, so filtering never removes entries from the model's own list.
      apps = (ArrayList)launcherModel.allAppsList.data.clone();
      // already selected apps are listed first
      ArrayList selectedApps = new ArrayList();
      // Selected apps are collected before filtering, so they are kept even if a filter below
      // drops them.
      for (int j = 0; j < apps.size(); j++)
      {
        AppInfo app = (AppInfo)apps.get(j);
        if (selectedComponents.contains(app.componentName)) {
          selectedApps.add(app);
        }
      }
      Launcher.filterApps(getContext(), apps);
      if (drawerFilter)
      {
        Launcher.filterDrawerApps(apps);
      }
      else
      {
        Launcher.filterWorkspaceApps(apps, getSelectedComponents());
      }
      Collections.sort(apps, LauncherModel.getAppNameComparator());
      Collections.sort(selectedApps, LauncherModel.getAppNameComparator());
      // Moves the selection to the front without duplicates: selected {B} and filtered [A, B, C]
      // become [B, A, C].
      apps.removeAll(selectedApps);
      apps.addAll(0, selectedApps);
    }
    filteredApps = apps;
    // These counts must match SimpleCellLayout's constructor: tablets use 7x4, and phones use 4
    // columns with 3 rows in landscape or 4 in portrait.
    int landscapeRows = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 4;
    int columns;
    if (getResources().getBoolean(R.bool.is_tablet))
    {
      columns = 7;
    }
    else
    {
      columns = 4;
      rows = landscapeRows;
    }
    // Ceiling of apps over cells per page: 33 apps on a portrait phone (16 cells) give 2.06, so 3
    // pages.
    pageCount = ((int)Math.ceil((float)filteredApps.size() / (columns * rows)));
    int k = getResources().getDimensionPixelSize(R.dimen.apps_select_view_padding);
    setPadding(k, k, k, k);
    setPageSpacing(k);
    post(new AllAppsDataRunnable(this));
  }

  @Override
  protected PageIndicatorMarker getPageIndicatorMarker(int pageIndex)
  {
    return new PageIndicatorMarker(R.drawable.ic_pageindicator_apps_selector);
  }

  @Override
  public void onChildViewAdded(View parent, View child)
  {
    super.onChildViewAdded(parent, child, false);
  }

  @Override
  public void onClick(View view)
  {
    Object tag = view.getTag();
    if ((tag instanceof AppInfo))
    {
      ComponentName componentName = ((AppInfo)tag).componentName;
      int i;
      // i records whether the set changed: it is 1 after a remove or add, and 0 only when an add
      // was refused at the limit.
      boolean alreadySelected = selectedComponents.contains(componentName);
      if (alreadySelected)
      {
        selectedComponents.remove(componentName);
        i = 1;
      }
      else
      {
        if (selectedComponents.size() >= maxSelection){
          Toast.makeText(getContext(), getContext().getString(R.string.app_select_limit, new Object[] { Integer.valueOf(maxSelection) }), Toast.LENGTH_SHORT).show();
          i = 0;
        }else {
          selectedComponents.add(componentName);
          i = 1;
        }
      }
      // selection limit reached
      if ((i == 0) && ((view instanceof CheckableFolderLabel))) {
        ((CheckableFolderLabel)view).forceToggle();
      }
    }
  }

  /**
   * The page must be a SimpleCellLayout, which syncPages ensures, or the cast fails.
   */
  @Override
  public void syncPageItems(int pageIndex, boolean animate)
  {
      ((SimpleCellLayout)getPageAt(pageIndex)).populatePage(pageIndex);
  }

  @Override
  public void syncPages()
  {
    removeAllViews();
    PageLayoutParams params = new PageLayoutParams(-2, -2);
    Context context = getContext();
    // Pages are rebuilt from scratch as empty layouts, and their labels are added later by
    // syncPageItems.
    for (int i = 0; ; i++)
    {
      if (i >= pageCount)
        return;
      SimpleCellLayout layout = new SimpleCellLayout(context, this);
      addView(layout, params);
    }
  }
}
