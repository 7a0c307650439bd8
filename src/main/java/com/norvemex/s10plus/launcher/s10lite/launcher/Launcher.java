package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The home screen activity: the desktop pages and the dock, bound from the model's loader.
 * Binds that arrive while it is paused wait until it resumes.
 */
public class Launcher extends Activity implements LauncherCallbacks, View.OnClickListener, View.OnLongClickListener {
    /** True when the screen's diagonal is at most 4 inches; the application sets it at start. */
    public static boolean isSmallScreen;
    public static boolean drawIconBackground;

    LauncherModel model;
    IconCache2 iconCache;
    Workspace workspace;
    HotseatCellLayout hotseat;
    DragLayer dragLayer;
    DragController dragController;
    SearchDropTargetBar searchDropTargetBar;
    LauncherLoadingTermsView termsView;
    private TextView batteryView;
    private BatteryStatusReceiver batteryReceiver;
    int batteryLevel;
    boolean charging;
    boolean mIsBusy;
    private boolean paused = true;
    private boolean loading;
    private boolean finishedBinding;
    private int bindCount;
    private final ArrayList<Runnable> bindOnResumeCallbacks = new ArrayList<>();
    final ArrayList<AppInfo> allApps = new ArrayList<>();
    final HashMap<Long, FolderInfo> boundFolders = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance();
        model = app.setLauncher(this);
        iconCache = app.getIconCache();
        setContentView(R.layout.launcher);
        dragLayer = (DragLayer) findViewById(R.id.drag_layer);
        workspace = (Workspace) findViewById(R.id.workspace);
        hotseat = (HotseatCellLayout) findViewById(R.id.hotseat);
        batteryView = (TextView) findViewById(R.id.battery_level);
        termsView = (LauncherLoadingTermsView) findViewById(R.id.terms_view);
        DeviceProfile grid = app.getDynamicGrid().getDeviceProfile();
        hotseat.setGridSize(grid.numHotseatIcons, 1);
        dragController = new DragController(this);
        dragLayer.setup(dragController);
        workspace.setup(this, hotseat, dragController);
        dragController.addDragListener(workspace);
        dragController.addDropTarget(workspace);
        searchDropTargetBar = (SearchDropTargetBar) findViewById(R.id.search_drop_target_bar);
        searchDropTargetBar.setup(this, dragController);
        if (LauncherSettings.shouldShowTerms(this)) {
            termsView.hideView(findViewById(R.id.launcher_content));
        } else {
            termsView.setVisibility(View.GONE);
        }
        batteryReceiver = new BatteryStatusReceiver(this);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        model.startLoader(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (!bindOnResumeCallbacks.isEmpty()) {
            workspace.post(new DeferredUpdateRunnable(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(batteryReceiver);
        model.unbindItemInfos();
    }

    /** Runs the binds that waited while the launcher was paused. */
    void runDeferredUpdate() {
        ArrayList<Runnable> callbacks = new ArrayList<>(bindOnResumeCallbacks);
        bindOnResumeCallbacks.clear();
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }

    /** Keeps a bind for later while the launcher is paused; true when it was kept. */
    private boolean waitUntilResume(Runnable run) {
        if (paused) {
            bindOnResumeCallbacks.remove(run);
            bindOnResumeCallbacks.add(run);
            return true;
        }
        return false;
    }

    void updateBatteryViews() {
        if (batteryView != null) {
            batteryView.setText(batteryLevel + "%" + (charging ? "+" : ""));
        }
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    public HotseatCellLayout getHotseat() {
        return hotseat;
    }

    public DragLayer getDragLayer() {
        return dragLayer;
    }

    /** True when the launch is handled here: a locked app does not start. */
    public static boolean interceptLaunch(Context context, ComponentName componentName) {
        return componentName != null && LauncherSettings.isAppLockEnabled(context)
                && java.util.Arrays.asList(LauncherSettings.getLockedApps(context).split(";")).contains(componentName.flattenToString());
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof AppInfo2) {
            startActivitySafely(((AppInfo2) tag).intent);
        }
    }

    boolean startActivitySafely(Intent intent) {
        if (intent == null || interceptLaunch(this, intent.getComponent())) {
            return false;
        }
        try {
            startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    BubbleTextView createShortcut(AppInfo2 info) {
        BubbleTextView view = (BubbleTextView) LayoutInflater.from(this).inflate(R.layout.application, null, false);
        view.applyAppInfo(info, iconCache);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return view;
    }

    /** A long press on an item of the desktop or the dock starts its drag. */
    @Override
    public boolean onLongClick(View v) {
        if (!(v.getTag() instanceof ItemInfo) || !(v.getParent() instanceof PopupContainer) || dragController.isDragging()) {
            return false;
        }
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
        CellInfo cellInfo = new CellInfo();
        cellInfo.view = v;
        cellInfo.cellX = lp.cellX;
        cellInfo.cellY = lp.cellY;
        cellInfo.spanX = lp.cellHSpan;
        cellInfo.spanY = lp.cellVSpan;
        cellInfo.containerId = ((ItemInfo) v.getTag()).container;
        workspace.startDrag(cellInfo);
        return true;
    }

    void showOutOfSpaceMessage(boolean isHotseatLayout) {
        Toast.makeText(this, isHotseatLayout ? R.string.hotseat_out_of_space : R.string.out_of_space,
                Toast.LENGTH_SHORT).show();
    }

    // LauncherCallbacks

    @Override
    public boolean isLoaderTaskRunning() {
        return model.isLoaderRunning();
    }

    @Override
    public int getBindCount() {
        return bindCount;
    }

    @Override
    public void onBindFinished() {
        finishedBinding = true;
        bindCount++;
        LauncherApplication.clearNewInstall(this);
    }

    @Override
    public boolean hasFinishedBinding() {
        return finishedBinding;
    }

    @Override
    public void clearPendingBinds() {
        bindOnResumeCallbacks.clear();
    }

    /** true: the bind starts, the desktop is emptied and its screens made; false: it is done. */
    @Override
    public void setLoadingState(boolean loading) {
        this.loading = loading;
        if (loading) {
            finishedBinding = false;
            bindOnResumeCallbacks.clear();
            workspace.removeAllWorkspaceScreens();
            hotseat.removeAllViewsInLayout();
            boundFolders.clear();
            synchronized (LauncherModel.bgLock) {
                for (Long screenId : LauncherModel.sBgWorkspaceScreens) {
                    workspace.insertNewWorkspaceScreen(screenId);
                }
            }
        }
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> shortcuts, int start, int end, boolean forceAnimateIcons) {
        if (waitUntilResume(new BindRangeRunnable(this, shortcuts, start, end, forceAnimateIcons))) {
            return;
        }
        bindItemRange(shortcuts, start, end, forceAnimateIcons);
    }

    void bindItemRange(ArrayList<ItemInfo> items, int start, int end, boolean animate) {
        for (int i = start; i < end; i++) {
            ItemInfo item = items.get(i);
            if (item instanceof AppInfo2 && (item.container == -100L || item.container == -101L)) {
                workspace.addInScreen(createShortcut((AppInfo2) item), item.container, item.screenId,
                        item.cellX, item.cellY, 1, 1);
            }
        }
    }

    @Override
    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
                              ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
        if (waitUntilResume(new BindItemsRunnable(this, newScreens, addNotAnimated, addAnimated, addedApps))) {
            return;
        }
        bindItems(newScreens, addNotAnimated, addAnimated, addedApps);
    }

    void bindItems(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
                   ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
        for (Long screenId : newScreens) {
            workspace.insertNewWorkspaceScreen(screenId);
        }
        if (addNotAnimated != null) {
            bindItemRange(addNotAnimated, 0, addNotAnimated.size(), false);
        }
        if (addAnimated != null) {
            bindItemRange(addAnimated, 0, addAnimated.size(), true);
        }
        if (addedApps != null) {
            for (AppInfo app : addedApps) {
                if (!allApps.contains(app)) {
                    allApps.add(app);
                }
            }
        }
    }

    @Override
    public void bindAppsUpdated(ArrayList<String> installedComponentsAvailable, ArrayList<AppInfo> remainingApps, boolean all) {
        if (waitUntilResume(new BindListsRunnable(this, installedComponentsAvailable, remainingApps, all))) {
            return;
        }
        bindLists(installedComponentsAvailable, remainingApps, all);
    }

    void bindLists(ArrayList<String> installedComponentsAvailable, ArrayList<AppInfo> remainingApps, boolean all) {
        if (all) {
            allApps.clear();
        }
        allApps.addAll(remainingApps);
    }

    @Override
    public boolean canUpdateApp(AppInfo2 app) {
        return !paused;
    }

    @Override
    public void onLauncherProviderChange() {
    }

    @Override
    public void bindWidget(ItemInfo2 widget) {
        if (waitUntilResume(new BindShortcutRunnable(this, widget))) {
            return;
        }
        bindShortcut(widget);
    }

    void bindShortcut(ItemInfo2 widget) {
        if (widget.itemType == 5 && (widget.container == -100L || widget.container == -101L)) {
            View view = createCustomWidgetView(widget);
            if (view != null) {
                workspace.addInScreen(view, widget.container, widget.screenId, widget.cellX, widget.cellY,
                        widget.spanX, widget.spanY);
            }
        }
    }

    @Override
    public void removeItems(ArrayList<Long> ids) {
        workspace.removeItemsById(ids);
    }

    @Override
    public void bindFolders(HashMap<Long, FolderInfo> folders) {
        if (waitUntilResume(new BindMapRunnable(this, folders))) {
            return;
        }
        bindItemMap(folders);
    }

    void bindItemMap(HashMap<Long, FolderInfo> folders) {
        boundFolders.clear();
        boundFolders.putAll(folders);
    }

    @Override
    public void bindPage(int screen) {
        workspace.setCurrentPage(screen);
    }

    @Override
    public void bindApps(ArrayList<AppInfo> apps) {
        allApps.clear();
        allApps.addAll(apps);
    }

    @Override
    public void removeApps(ArrayList<AppInfo> apps) {
        HashSet<String> packages = new HashSet<>();
        for (AppInfo app : apps) {
            packages.add(app.componentName.getPackageName());
        }
        allApps.removeAll(apps);
        workspace.removeItemsByPackageName(packages);
    }

    @Override
    public void bindSortedItems(ArrayList<Object> sortedItems) {
    }

    /** Set while the result popup shows; the popup clears it when it closes. */
    public static boolean isPopupShowing;
    /** Set while the result popup activity shows. */
    public static boolean adDialogShowing;
    /** How long the boost widget's icon waits before it dips, in ms. */
    public static long clearAnimationDelay = 100L;

    /** The host id under which the launcher allocates the app widget ids of the providers it opens. */
    static final int APPWIDGET_HOST_ID = 1024;

    /**
     * Adds one of the launcher's own widgets at the cell, or at the first free cell of the page
     * when cell is {-1, -1}; false when it has no room. The widgets that have a setup screen keep
     * the item id the screen stored their data under.
     */
    public boolean addCustomWidget(WidgetItemInfo info, long container, long screenId, int[] cell, int[] span) {
        CellLayout layout = container == -101L ? hotseat : workspace.getScreenWithId(screenId);
        if (layout == null) {
            return false;
        }
        int[] cellXY = {cell[0], cell[1]};
        if (cellXY[0] < 0 || cellXY[1] < 0) {
            if (!layout.findCellForSpan(cellXY, span[0], span[1])) {
                showOutOfSpaceMessage(container == -101L);
                return false;
            }
        }
        ItemInfo2 widget = new ItemInfo2(info.customWidget.widgetType, 5);
        widget.spanX = span[0];
        widget.spanY = span[1];
        widget.minSpanX = info.minSpanX;
        widget.minSpanY = info.minSpanY;
        int type = widget.widgetType;
        if (type == 8087 || type == 8088 || type == 8091) {
            LauncherModel.addItemToDatabase(this, widget, container, screenId, cellXY[0], cellXY[1],
                    LauncherAppState.getInstance().getLastAddedWidgetId());
        } else {
            LauncherModel.addItemToDatabase(this, widget, container, screenId, cellXY[0], cellXY[1]);
        }
        bindShortcut(widget);
        return true;
    }

    /** The view of one of the launcher's own widgets, tagged with its item. */
    View createCustomWidgetView(ItemInfo2 widget) {
        View view = WidgetCatalog.createWidgetView(this, widget.widgetType, widget.id);
        if (view != null) {
            view.setTag(widget);
            view.setOnLongClickListener(this);
        }
        return view;
    }

    /**
     * Opens the app widget provider a launcher widget tile stands for: the system is asked to
     * bind it; without the provider's app, its store page opens.
     */
    public static void openCustomWidget(Context context, ComponentName provider, int[] cell, int[] span, long screenId) {
        if (!com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils.isPackageInstalled(context, provider.getPackageName())) {
            com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils.openMarket(context, provider.getPackageName());
            return;
        }
        int appWidgetId = new android.appwidget.AppWidgetHost(context, APPWIDGET_HOST_ID).allocateAppWidgetId();
        Intent intent = new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_BIND)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, provider);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
