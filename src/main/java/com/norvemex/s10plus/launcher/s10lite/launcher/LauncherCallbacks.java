/*
 * Defines the launcher side of model binding; the loader's Bind tasks call these methods on
 * callbacks first passed through LoaderTask.tryGetCallbacks.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Methods through which the model binds loaded data to the launcher UI.
 */
public interface LauncherCallbacks {
    boolean isLoaderTaskRunning();

    int getBindCount();

    void onBindFinished();

    boolean hasFinishedBinding();

    void clearPendingBinds();

    /**
     * BindRangeTask passes start + count as end and false for forceAnimateIcons.
     */
    void bindItems(ArrayList<ItemInfo> shortcuts, int start, int end, boolean forceAnimateIcons);

    void bindAppsAdded(ArrayList<Long> newScreens,
                       ArrayList<ItemInfo> addNotAnimated,
                       ArrayList<ItemInfo> addAnimated,
                       ArrayList<AppInfo> addedApps);

    void bindAppsUpdated(ArrayList<String> installedComponentsAvailable, ArrayList<AppInfo> remainingApps, boolean all);

    boolean canUpdateApp(AppInfo2 app);

    void onLauncherProviderChange();

    void bindWidget(ItemInfo2 widget);

    void removeItems(ArrayList<Long> ids);

    void bindFolders(HashMap< Long, FolderInfo> folders);

    void bindPage(int screen);

    void bindApps(ArrayList<AppInfo> apps);

    /**
     * BooleanCallbackTask calls this, then tells the loader task the state was bound.
     */
    void setLoadingState(boolean loading);

    void removeApps(ArrayList<AppInfo> apps);

    /**
     * BindSortedTask passes the static LauncherModel.sortedItems here.
     */
    void bindSortedItems(ArrayList<Object> sortedItems);
}
