/*
 * Builds the desktop, dock, drawer, edit panel and drag layer in onCreate, registers the battery,
 * badge and theme receivers, and starts the model's loader, which reports back through the
 * LauncherCallbacks methods. Each bind callback either runs at once or, while paused is set, is
 * wrapped in a runnable and queued in bindOnResumeCallbacks, which onResume has drained on the
 * workspace's queue. allApps holds the drawer's apps and boundFolders the folders that have icons.
 * A new loading pass empties the desktop, the dock and boundFolders first. Pickers, widget binds,
 * icon images and unlock screens come back through onActivityResult by request code, and many
 * static fields carry settings and state to other screens.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.search.view.RippleView;
import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.HiddenAppsStore;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.ThemeStoreTabHostActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The home screen activity: the desktop pages and the dock, bound from the model's loader.
 * Binds that arrive while it is paused wait until it resumes.
 */
public class Launcher extends com.norvemex.s10plus.launcher.s10lite.slidingmenu.BaseActivity implements LauncherCallbacks, View.OnClickListener, View.OnLongClickListener {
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
    View overviewPanel;
    RippleView searchBar;
    /** Set once a search was started; the launcher clears it on each resume. */
    static boolean searchLaunched;
    AlertDialog searchNoticeDialog;
    LauncherLoadingTermsView termsView;
    private TextView batteryView;
    private BatteryStatusReceiver batteryReceiver;
    int batteryLevel;
    boolean charging;
    boolean mIsBusy;
    /**
     * Starts true, so binds that arrive before the first onResume are queued, not applied.
     */
    private boolean paused = true;
    private boolean loading;
    private boolean finishedBinding;
    /**
     * Counts completed binds; onBindFinished adds one each time.
     */
    private int bindCount;
    /**
     * Binds kept while paused, run in order by runDeferredUpdate and dropped when a new load
     * starts.
     */
    private final ArrayList<Runnable> bindOnResumeCallbacks = new ArrayList<>();
    /**
     * The drawer's apps: replaced by applyItems, grown by bindItems and bindLists, shrunk by
     * removeApps.
     */
    final ArrayList<AppInfo> allApps = new ArrayList<>();
    /**
     * Folders by id: filled by createFolderIcon and bindItemMap, emptied when loading starts, with
     * single entries dropped by removeFolder.
     */
    final HashMap<Long, FolderInfo> boundFolders = new HashMap<>();
    /** The profile the launcher was laid out with; the settings drop it when they change a value. */
    private DeviceProfile deviceProfile;
    /** The search bar styles and the dock backgrounds, in the order of their settings' entries. */
    static final int[] SEARCH_BAR_STYLES = {R.color.search_bar_background, R.drawable.search_bar_rounded};
    static final int[] DOCK_BACKGROUNDS = {android.R.color.transparent, R.color.hotseat_background, R.color.dock_background_light};

    /**
     * Order matters here. The model and icon cache come first. The drag controller exists before
     * the drag layer, workspace and drop bar are given it. The workspace and receivers are ready
     * before startLoader, whose binds place views on the workspace.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        // Kept by reference so onResume can tell when the grid was given a new profile.
        DeviceProfile grid = deviceProfile = app.getDynamicGrid().getDeviceProfile();
        hotseat.setGridSize(grid.numHotseatIcons, 1);
        findViewById(R.id.dock).setBackgroundResource(DOCK_BACKGROUNDS[LauncherSettings.getDockBackground(this)]);
        RippleView dockSearchBar = (RippleView) findViewById(R.id.dock_search_bar);
        dockSearchBar.setVisibility(LauncherSettings.isDockSearchBarEnabled(this) ? View.VISIBLE : View.GONE);
        dockSearchBar.setOnRippleCompleteListener(new SearchRippleCallbackAlt(this));
        dragController = new DragController(this);
        dragLayer.setup(dragController);
        workspace.setup(this, hotseat, dragController);
        workspace.setupGestures();
        gesturesEnabled = LauncherSettings.areGesturesEnabled(this);
        dragController.addDragListener(workspace);
        dragController.addDropTarget(workspace);
        searchDropTargetBar = (SearchDropTargetBar) findViewById(R.id.search_drop_target_bar);
        searchDropTargetBar.setup(this, dragController);
        workspace.setOnLongClickListener(this);
        overviewPanel = findViewById(R.id.overview_panel);
        editPanel = (EditModePagedView) findViewById(R.id.edit_mode_paged_view);
        editPanel.attachLauncher(this, dragController);
        findViewById(R.id.add_screen_button).setOnClickListener(new AddScreenClickListener(workspace));
        searchBar = (RippleView) findViewById(R.id.search_bar);
        searchBar.setOnRippleCompleteListener(new SearchRippleCallback(this));
        searchBar.setBackgroundResource(SEARCH_BAR_STYLES[LauncherSettings.getSearchBarStyle(this)]);
        // While terms are pending, the terms view is handed the launcher's content view; otherwise
        // it is taken out of the layout.
        if (LauncherSettings.shouldShowTerms(this)) {
            termsView.hideView(findViewById(R.id.launcher_content));
        } else {
            termsView.setVisibility(View.GONE);
        }
        batteryReceiver = new BatteryStatusReceiver(this);
        // Registered here and unregistered in onDestroy, as are the badge and theme receivers.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        registerThemeReceiver();
        // The loader starts before setupAllApps has run, so overlayView is still null and
        // isAllAppsVisible reads false for any apps bound before then.
        model.startLoader(this);
        startNotificationServices();
        sharedPrefs = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        ViewSyncAnimatorListener.attachDrawSync(getWindow().getDecorView());
        // Runs on AsyncTask's thread pool, off the main thread.
        new LoadInBackgroundTask(this).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
        // The widget host listens from here until onDestroy stops it.
        getAppWidgetHost().startListening();

        setupAllApps();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A setting changed while the launcher was away: it is made again from the settings.
        if (deviceProfile != LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile()) {
            // The profile is compared by identity, so any new profile object counts as a change.
            // Returning skips the rest, as the activity is being made again.
            recreate();
            return;
        }
        // Cleared before the deferred binds are posted, so when they run, waitUntilResume no
        // longer queues them.
        paused = false;
        searchLaunched = false;
        workspace.post(new SdkVersionRunnable(this));
        if (!bindOnResumeCallbacks.isEmpty()) {
            // Posted to the workspace's queue, so the kept binds run after onResume has returned,
            // in the order they were kept.
            workspace.post(new DeferredUpdateRunnable(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until the next onResume, bind callbacks are queued instead of applied.
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes what onCreate and startNotificationServices registered; unregisterReceiver throws
        // for a receiver that isn't registered.
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(badgeReceiver);

        unregisterReceiver(themeReceiver);
        getAppWidgetHost().stopListening();
        editPanel.unregisterWidgetReceiver();
        model.unbindItemInfos();
    }

    /** Runs the binds that waited while the launcher was paused. */
    void runDeferredUpdate() {
        // The list is copied and cleared before the runs, so a runnable kept while these run waits
        // for the next pass instead of changing the list mid-loop.
        ArrayList<Runnable> callbacks = new ArrayList<>(bindOnResumeCallbacks);
        bindOnResumeCallbacks.clear();
        for (Runnable callback : callbacks) {
            callback.run();
        }
    }

    /** Keeps a bind for later while the launcher is paused; true when it was kept. */
    private boolean waitUntilResume(Runnable run) {
        // Removing before adding keeps at most one runnable equal to this one and moves it to the
        // end, so it runs after the binds kept before it. While resumed, false tells the caller to
        // bind at once.
        if (paused) {
            bindOnResumeCallbacks.remove(run);
            bindOnResumeCallbacks.add(run);
            return true;
        }
        return false;
    }

    /**
     * Shows the level with a plus while charging: 57 while charging reads "57%+".
     */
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

    /** True when the launch is handled here: a locked app starts only after the unlock screen. */
    public static boolean interceptLaunch(Context context, ComponentName componentName) {
        // The locked list is flattened components joined by ';'. A null component is never locked.
        // A locked launch from a non-Activity context still returns true, so nothing starts.
        boolean locked = componentName != null && LauncherSettings.isAppLockEnabled(context)
                && java.util.Arrays.asList(LauncherSettings.getLockedApps(context).split(";")).contains(componentName.flattenToString());
        if (locked && context instanceof Activity) {
            com.norvemex.s10plus.launcher.s10lite.launcher.locker.UnlockPatternActivity.start((Activity) context, 1102,
                    componentName.getPackageName(), componentName.getClassName());
        }
        return locked;
    }

    @Override
    public void onClick(View v) {
        // App items start their intent, folder icons open or close their folder, and other views
        // do nothing.
        Object tag = v.getTag();
        if (tag instanceof AppInfo2) {
            startActivitySafely(((AppInfo2) tag).intent);
        } else if (v instanceof FolderIcon) {
            handleFolderClick((FolderIcon) v);
        }
    }

    boolean startActivitySafely(Intent intent) {
        // A null intent or an intercepted launch returns false with no toast.
        if (intent == null || interceptLaunch(this, intent.getComponent())) {
            return false;
        }
        try {
            // A copy gets NEW_TASK, so the item's own intent is left as it is.
            startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            // Launches of the launcher's own activities, and intents without a component, are not
            // recorded.
            if (intent.getComponent() != null && !getPackageName().equals(intent.getComponent().getPackageName())) {
                HiddenAppsStore.getInstance(this).recordLaunch(intent.getComponent());
            }
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            // A missing activity and a refused launch both end in the same toast and false.
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    BubbleTextView createShortcut(AppInfo2 info) {
        // Inflated without a parent, to be placed by the caller.
        BubbleTextView view = (BubbleTextView) LayoutInflater.from(this).inflate(R.layout.application, null, false);
        view.applyAppInfo(info, iconCache);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return view;
    }

    /** A long press on an item of the desktop or the dock starts its drag; on empty space, the overview. */
    @Override
    public boolean onLongClick(View v) {
        if (v == workspace) {
            workspace.enterOverviewMode(true);
            return true;
        }
        // An item's drag needs an ItemInfo tag, a PopupContainer parent and no running drag. Its
        // CellInfo copies the cell and spans from the view's CellLayout params and the container
        // from its tag.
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

    void showOverviewPanel(boolean show) {
        // The edit panel gets the current app list each time the overview opens.
        if (show) {
            editPanel.setAppList(allApps);
        }
        overviewPanel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (appsSearchView != null && appsSearchView.getVisibility() == View.VISIBLE) {
            closeAppsSearch();
            return;
        }
        Folder folder = getOpenFolder();
        // getOpenFolder returns any Folder child of the drag layer, so the opened flag decides.
        if (folder != null && folder.mInfo.opened) {
            closeFolder();
            return;
        }
        if (isAllAppsVisible()) {
            // null selects the Runnable overload, which closes the drawer.
            showWorkspace(true, null);
            return;
        }
        if (workspace.mState == LauncherState2.OVERVIEW) {
            workspace.exitOverviewMode(workspace.getCurrentPage());
        }
    }

    /** Google Now: the Google app, else the system's global search, which the swipe-left setting checks for. */
    void openGoogleNow() {
        // getLaunchIntentForPackage returns null when the app isn't installed.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.google.android.googlequicksearchbox");
        if (intent == null) {
            intent = new Intent().setComponent(((android.app.SearchManager) getSystemService(SEARCH_SERVICE)).getGlobalSearchActivity());
        }
        startActivitySafely(intent);
    }

    /** The search bar's tap: a one-time notice, then the Google app's search, else the global search. */
    @Override
    public boolean onSearchRequested() {
        new GoogleSearchLauncher(this).onComplete();
        return true;
    }

    void onSearchNoticeShown() {
        Analytics.logEvent(this, "google_search_notice_show");
    }

    void onSearchNoticeConfirmed() {
        // Dismisses and drops the notice once; a later call finds null and does nothing.
        if (searchNoticeDialog != null) {
            searchNoticeDialog.dismiss();
            searchNoticeDialog = null;
        }
    }

    /**
     * The dock has its own out-of-space text.
     */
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

    /**
     * Marks the bind done, counts it and clears the new-install flag. When a folder id waits in
     * pendingState, a runnable is posted, so it runs after this bind returns.
     */
    @Override
    public void onBindFinished() {
        finishedBinding = true;
        bindCount++;
        LauncherApplication.clearNewInstall(this);
        if (pendingState != null) {
            workspace.post(new RefreshFolderRunnable(this));
        }
    }

    @Override
    public boolean hasFinishedBinding() {
        return finishedBinding;
    }

    /**
     * Drops every kept bind without running it.
     */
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
            // Kept binds of the earlier pass are dropped, as the desktop they were for is emptied
            // here.
            bindOnResumeCallbacks.clear();
            workspace.removeAllWorkspaceScreens();
            hotseat.removeAllViewsInLayout();
            boundFolders.clear();
            // Read under LauncherModel.bgLock, the lock the model's lists are shared under here.
            // Each id gets a screen before items are bound to it.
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

    /**
     * end is exclusive: start 2 and end 5 binds items 2, 3 and 4. Only apps and folders whose
     * container is the desktop or the dock get views here; items inside folders are skipped, and
     * widgets arrive through bindWidget.
     */
    void bindItemRange(ArrayList<ItemInfo> items, int start, int end, boolean animate) {
        for (int i = start; i < end; i++) {
            ItemInfo item = items.get(i);
            if (item instanceof AppInfo2 && (item.container == Favorites.CONTAINER_DESKTOP || item.container == Favorites.CONTAINER_HOTSEAT)) {
                workspace.addInScreen(createShortcut((AppInfo2) item), item.container, item.screenId,
                        item.cellX, item.cellY, 1, 1);
            } else if (item instanceof FolderInfo && (item.container == Favorites.CONTAINER_DESKTOP || item.container == Favorites.CONTAINER_HOTSEAT)) {
                // The folder icon is inflated against its parent: the dock, or the screen that
                // insertNewWorkspaceScreen gives for the item's screen id.
                ViewGroup parent = item.container == Favorites.CONTAINER_HOTSEAT ? hotseat : workspace.insertNewWorkspaceScreen(item.screenId);
                workspace.addInScreen(createFolderIcon((FolderInfo) item, parent), item.container, item.screenId,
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

    /**
     * newScreens is iterated without a check and must not be null; the three other lists may be.
     * Screens come first so the items have pages to go to, and unanimated items bind before
     * animated ones.
     */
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
                // An app already in the list, by equals, is not added twice.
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
        // all replaces the list; otherwise remainingApps are appended as they are.
        if (all) {
            allApps.clear();
        }
        allApps.addAll(remainingApps);
    }

    @Override
    public boolean canUpdateApp(AppInfo2 app) {
        // Apps may be updated only while the launcher is resumed.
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

    /**
     * Type 5 gets the launcher's own view and is skipped when none is made for its kind. Type 4
     * gets a view from the app widget host for its id, tagged and long-clickable so it can be
     * dragged. Only desktop or dock widgets are placed.
     */
    void bindShortcut(ItemInfo2 widget) {
        if (widget.itemType == 5 && (widget.container == Favorites.CONTAINER_DESKTOP || widget.container == Favorites.CONTAINER_HOTSEAT)) {
            View view = createCustomWidgetView(widget);
            if (view != null) {
                workspace.addInScreen(view, widget.container, widget.screenId, widget.cellX, widget.cellY,
                        widget.spanX, widget.spanY);
            }
        }
        if (widget.itemType == 4 && (widget.container == Favorites.CONTAINER_DESKTOP || widget.container == Favorites.CONTAINER_HOTSEAT)) {
            View view = getAppWidgetHost().createView(this, widget.appWidgetId,
                    android.appwidget.AppWidgetManager.getInstance(this).getAppWidgetInfo(widget.appWidgetId));
            view.setTag(widget);
            view.setOnLongClickListener(this);
            workspace.addInScreen(view, widget.container, widget.screenId, widget.cellX, widget.cellY,
                    widget.spanX, widget.spanY);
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

    /**
     * Replaces the whole map with the loader's folders.
     */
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
        if (waitUntilResume(new ApplyListRunnable(this, apps))) {
            return;
        }
        applyItems(apps);
    }

    @Override
    public void removeApps(ArrayList<AppInfo> apps) {
        // Removal from the desktop goes by package: every item of a listed app's package leaves,
        // even an activity that wasn't in the list.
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

    /** While set, the side menu's rows take no touches. */
    public static boolean touchBlocked;
    /** The display size, known from the first start of the launcher. */
    public static android.graphics.Point screenSize;

    public Launcher() {
        super(R.string.app_name);
    }

    @Override
    protected void onStart() {
        // The side menu's rows are built during this start and size themselves by the screen.
        screenSize = new android.graphics.Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        super.onStart();
    }

    /** Set while the result popup shows; the popup clears it when it closes. */
    public static boolean isPopupShowing;
    /** Set while the additional settings popup shows; ad clicks are then counted for it. */
    public static boolean additionPopupActive;
    /** Packages whose notifications badge their icons besides the setting's list; null while unknown. */
    public static java.util.Collection<String> defaultBadgePackages, systemBadgePackages, userBadgePackages, extraBadgePackages;
    private android.content.BroadcastReceiver badgeReceiver;

    /**
     * Shows the notification toolbar when its setting is on, and listens for the notification
     * listener's broadcasts, which put unread badges on the icons of the app they name.
     */
    void startNotificationServices() {
        if (LauncherSettings.isNotificationToolbarEnabled(this)) {
            LauncherService.showToolbar(this, true);
        }
        badgeReceiver = new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The package comes from one of two extras. The badge's state is extra_add_badge
                // when present, else the opposite of extra_notification_icon_clean: clean=true
                // hides the badge, and no extras at all shows it.
                String packageName = intent.hasExtra("extra_package_name") ? intent.getStringExtra("extra_package_name") : intent.getStringExtra("extra_notification_package");
                showBadges(packageName, intent.getBooleanExtra("extra_add_badge", !intent.getBooleanExtra("extra_notification_icon_clean", false)));
            }
        };
        // Listens for the package-scoped update action and the change-notification action.
        IntentFilter filter = new IntentFilter(getPackageName() + ".update_app_badge_action");
        filter.addAction("com.norvemex.s10plus.launcher.CHANGE_NOTIFICATION");
        registerReceiver(badgeReceiver, filter);
    }

    /**
     * Every desktop page and then the dock are walked, and each app icon of the named package gets
     * its badge shown or hidden. TextUtils.equals lets a null package match only icons whose
     * package is also null.
     */
    void showBadges(String packageName, boolean show) {
        ArrayList<CellLayout> layouts = new ArrayList<>();
        for (int i = 0; i < workspace.getPageCount(); i++) {
            layouts.add((CellLayout) workspace.getPageAt(i));
        }
        layouts.add(hotseat);
        for (CellLayout layout : layouts) {
            android.view.ViewGroup icons = layout.getShortcutsAndWidgets();
            for (int i = 0; i < icons.getChildCount(); i++) {
                View icon = icons.getChildAt(i);
                if (icon instanceof BubbleTextView && icon.getTag() instanceof AppInfo2
                        && android.text.TextUtils.equals(packageName, ((AppInfo2) icon.getTag()).getPackageName())) {
                    ((BubbleTextView) icon).setBadgeShown(show);
                }
            }
        }
    }

    /** Drops entries without a component and repeats of one component. */
    public static void cleanupApps(ArrayList<AppInfo> apps) {
        // The first entry for a component stays: for A, null, A, B only the first A and B remain.
        // HashSet.add returns false for a repeat, and the iterator removes in place.
        HashSet<ComponentName> seen = new HashSet<>();
        for (java.util.Iterator<AppInfo> it = apps.iterator(); it.hasNext(); ) {
            AppInfo app = it.next();
            if (app == null || app.componentName == null || !seen.add(app.componentName)) {
                it.remove();
            }
        }
    }

    private ThemeApplyReceiver themeReceiver;

    /** Loads icons from the saved theme and listens for a theme being applied in the store. */
    private void registerThemeReceiver() {
        // An installed theme package supplies icons itself; a theme that isn't an installed
        // package reads them from the icon pack folder.
        String theme = LauncherSettings.getCurrentTheme(this);
        iconCache.setTheme(theme, PackageUtils.isPackageInstalled(this, theme) ? null : LauncherSettings.getIconPackFolder(this));
        themeReceiver = new ThemeApplyReceiver(this);
        registerReceiver(themeReceiver, new IntentFilter(ThemeApplyReceiver.ACTION_APPLY_THEME));
    }

    /** Shows the icons of the theme just applied: a folder theme's, else its package's. */
    void applyTheme(String packageName, boolean fromFolder) {
        // The loader runs again so every icon is bound with the new theme.
        iconCache.setTheme(packageName, fromFolder ? LauncherSettings.getIconPackFolder(this) : null);
        model.startLoader(this);
    }

    /** Opens the store's wallpaper screen. */
    public void pickWallpaper() {
        ThemeStoreTabHostActivity.launchWithTab(this, "WALLPAPER");
    }

    // Folders

    static final int REQUEST_ADD_APPS_TO_FOLDER = 37;
    static boolean sSupportsAccessibility = true;
    /** The typeface style of the titles of folder items. */
    static int sIconTextStyle = android.graphics.Typeface.NORMAL;
    LauncherState mState = LauncherState.WORKSPACE;
    /** Folder icons follow the icon scale of their container. */
    boolean iconScaleEnabled = true;
    /** The folder the app picker adds to. */
    private FolderInfo addAppsFolder;

    DragController getDragController() {
        return dragController;
    }

    LauncherModel getModel() {
        return model;
    }

    /** Items can't be dragged while the loader is still binding them. */
    boolean isDraggingEnabled() {
        return !isLoaderTaskRunning();
    }

    /**
     * Any container but the dock, a folder's id included, is looked up as a desktop screen.
     */
    CellLayout getCellLayout(long container, long screenId) {
        return container == Favorites.CONTAINER_HOTSEAT ? hotseat : workspace.getScreenWithId(screenId);
    }

    /** A folder's icon, by its kind: super folder (-2), private folder (-4) or folder. */
    FolderIcon createFolderIcon(FolderInfo info, ViewGroup parent) {
        // -2 and -4 have their own inflaters and every other type uses the plain layout. The
        // folder is also put in boundFolders by its id and takes the long-click listener for
        // dragging.
        FolderIcon icon;
        if (info.itemType == -2) {
            icon = FolderIcon.inflateSuperFolder(this, parent, info);
        } else if (info.itemType == -4) {
            icon = FolderIcon.inflateFolderIcon(this, parent, info);
        } else {
            icon = FolderIcon.inflateWithLayout(R.layout.folder_icon, this, parent, info);
        }
        icon.setOnLongClickListener(this);
        boundFolders.put(info.id, info);
        return icon;
    }

    /** A new empty folder at the cell of a desktop page or the dock. */
    FolderIcon addFolder(CellLayout layout, long screenId, int cellX, int cellY) {
        // The row is written before the icon is made, and the container follows from which layout
        // was given.
        FolderInfo info = new FolderInfo();
        info.title = getText(R.string.folder_name);
        long container = layout == hotseat ? Favorites.CONTAINER_HOTSEAT : Favorites.CONTAINER_DESKTOP;
        LauncherModel.addItemToDatabase(this, info, container, screenId, cellX, cellY);
        FolderIcon icon = createFolderIcon(info, layout);
        workspace.addInScreen(icon, container, screenId, cellX, cellY, 1, 1);
        return icon;
    }

    /** Forgets a deleted folder. */
    static void removeFolder(FolderInfo folder) {
        // Static, so it reaches the launcher through the model's callbacks; when those aren't a
        // Launcher, nothing is forgotten.
        LauncherCallbacks callbacks = LauncherAppState.getInstance().getModel().getCallbacks();
        if (callbacks instanceof Launcher) {
            ((Launcher) callbacks).boundFolders.remove(folder.id);
        }
    }

    /**
     * Any open folder closes first, so at most one folder is opened; tapping the open folder's own
     * icon just closes it.
     */
    private void handleFolderClick(FolderIcon icon) {
        if (icon.getInfo().opened) {
            closeFolder();
        } else {
            closeFolder();
            openFolder(icon);
        }
    }

    /** The open folder, if one is. */
    Folder getOpenFolder() {
        // The first Folder child of the drag layer in child order; its opened flag is not checked
        // here.
        for (int i = 0; i < dragLayer.getChildCount(); i++) {
            if (dragLayer.getChildAt(i) instanceof Folder) {
                return (Folder) dragLayer.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A folder is added to the drag layer and the drop targets only while it has no parent, so
     * reopening doesn't add it twice. It gets a fresh animation helper each time, and the
     * first-run hint may follow.
     */
    void openFolder(FolderIcon icon) {
        Folder folder = icon.folder;
        folder.mInfo.opened = true;
        if (folder.getParent() == null) {
            dragLayer.addView(folder);
            dragController.addDropTarget(folder);
        }
        folder.setAnimationHelper(new com.norvemex.s10plus.launcher.s10lite.launcher.folder.FolderAnimHelper(workspace));
        folder.animateOpen();
        showFirstRunFoldersCling();
    }

    void closeFolder() {
        Folder folder = getOpenFolder();
        if (folder != null) {
            // A rename in progress is committed before the folder closes.
            if (folder.isRenaming()) {
                folder.commitRename();
            }
            folder.mInfo.opened = false;
            folder.animateClosed();
        }
    }

    /** An item is dragged out of the open folder: the folder closes. */
    void prepareFolderDrag() {
        closeFolder();
    }

    /** The open folder was opened from the drawer. */
    boolean isFolderInDrawer() {
        // Any container but the desktop or the dock counts, such as the drawer's -200.
        Folder folder = getOpenFolder();
        return folder != null && folder.mInfo.container != Favorites.CONTAINER_DESKTOP && folder.mInfo.container != Favorites.CONTAINER_HOTSEAT;
    }

    /** Restyles a folder item's icon for the applied theme. */
    void applyIconStyle(BubbleTextView view) {
        // Index 1 of getCompoundDrawables is the top drawable, where the icon sits above the
        // title.
        android.graphics.drawable.Drawable icon = view.getCompoundDrawables()[1];
        if (icon != null) {
            LauncherFlags.applyIconStyle(this, icon, LauncherFlags.STYLE_FOLDER);
        }
    }

    /** The first-use hint shown over the launcher, if one is. */
    Cling getActiveCling() {
        // Only a visible Cling counts, and the first in child order is returned.
        for (int i = 0; i < dragLayer.getChildCount(); i++) {
            View child = dragLayer.getChildAt(i);
            if (child instanceof Cling && child.getVisibility() == View.VISIBLE) {
                return (Cling) child;
            }
        }
        return null;
    }

    public void dismissFolderCling(View v) {
        // The view is ignored; with no visible hint, dismissCling does nothing.
        dismissCling(getActiveCling(), FOLDER_CLING_DISMISSED_KEY);
    }

    /** Opens the app picker with the folder's apps ticked; the folder ends holding the picked apps. */
    void showAddAppsToFolder(FolderInfo info) {
        // The picker gets the folder's current components as ticked; items without a component are
        // left out.
        addAppsFolder = info;
        ArrayList<ComponentName> selected = new ArrayList<>();
        for (AppInfo2 item : info.contents) {
            if (item.intent != null && item.intent.getComponent() != null) {
                selected.add(item.intent.getComponent());
            }
        }
        ChoseAppsActivity.start(this, selected, null, getString(R.string.folder_add_apps_title),
                REQUEST_ADD_APPS_TO_FOLDER);
    }

    /**
     * Each request code is tested on its own, and at most one can match.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 3 || requestCode == 4) && resultCode == RESULT_OK) {
            onGestureAppPicked(requestCode, data);
        }
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // A shortcut made after processShortcutFromDrop goes to the desktop screen stored in
            // targetScreenId, at its first free cell (cell -1).
            addShortcut(data, Favorites.CONTAINER_DESKTOP, targetScreenId, -1, -1);
        }
        if ((requestCode == 14 || requestCode == 16) && resultCode == RESULT_OK) {
            onIconPicked(requestCode, data);
        }
        if ((requestCode == 35 || requestCode == 36 || requestCode == 69) && resultCode == RESULT_OK && data != null) {
            // 35 makes a folder (type 2), 36 a super folder (-2) and 69 a private folder (-4).
            addFolderWithApps(requestCode == 35 ? 2 : requestCode == 36 ? -2 : -4, data.getStringExtra("intent_key_apps"));
        }
        // Handled for every result code; onAppWidgetPicked frees the widget id on a cancel.
        if (requestCode == REQUEST_PICK_APPWIDGET) {
            onAppWidgetPicked(resultCode);
        }
        if (requestCode == REQUEST_BIND_APPWIDGET && tileWidget != null) {
            if (resultCode == RESULT_OK) {
                replaceTile(tileWidget);
            } else {
                // A refused bind frees the allocated id; either way the waiting tile widget is
                // forgotten.
                getAppWidgetHost().deleteAppWidgetId(tileWidget.appWidgetId);
            }
            tileWidget = null;
        }
        if (requestCode == 1101 && resultCode == RESULT_OK) {
            HideAppsShowActivity.start(this, 1001);
        }
        // Merges the picker's ';'-joined components into the folder: a folder holding A and B,
        // with "B;C" picked, gains C and loses A. A null result counts as nothing picked, so every
        // item with a component leaves. New items get a row with the folder's id as their
        // container.
        if (requestCode == REQUEST_ADD_APPS_TO_FOLDER && resultCode == RESULT_OK && data != null && addAppsFolder != null) {
            String apps = data.getStringExtra("intent_key_apps");
            java.util.List<String> picked = java.util.Arrays.asList(apps == null ? new String[0] : apps.split(";"));
            ArrayList<ComponentName> present = new ArrayList<>();
            for (AppInfo2 item : addAppsFolder.contents) {
                present.add(item.intent == null ? null : item.intent.getComponent());
            }
            for (String app : picked) {
                ComponentName component = ComponentName.unflattenFromString(app);
                if (component != null && !present.contains(component)) {
                    AppInfo2 item = new AppInfo2(component, iconCache);
                    LauncherModel.addItemToDatabase(this, item, addAppsFolder.id, 0, -1, -1);
                    addAppsFolder.add(item);
                }
            }
            // The picker opened with the folder's apps ticked: an app the user un-ticked leaves.
            for (AppInfo2 item : new ArrayList<>(addAppsFolder.contents)) {
                // The loop walks a copy because items are removed from contents as it goes.
                if (item.intent != null && item.intent.getComponent() != null
                        && !picked.contains(item.intent.getComponent().flattenToString())) {
                    LauncherModel.deleteItemFromDatabase(this, item);
                    addAppsFolder.remove(item);
                }
            }
        }
    }

    // App drawer

    /** Whether the apps of the excluded list are kept out of the hidden-apps and picker lists. */
    public static boolean excludeAppsEnabled;
    private AppsSearchView appsSearchView;
    private TNineAppSearch tnineSearch;

    /** A screen of the launcher that comes back into view closes when a pattern guards it. */
    public static void handleActivityRestart(Activity activity) {
        // Any non-empty unlock pattern closes the screen when it comes back into view.
        if (!LauncherSettings.getUnlockPattern(activity).isEmpty()) {
            activity.finish();
        }
    }

    /** Removes the hidden apps. */
    public static void filterApps(Context context, ArrayList<AppInfo> apps) {
        // The hidden list holds package names joined by ';', so hiding a package removes all of
        // its activities.
        java.util.List<String> hidden = java.util.Arrays.asList(LauncherSettings.getHiddenApps(context).split(";"));
        apps.removeIf(app -> hidden.contains(app.componentName.getPackageName()));
    }

    /** Removes the apps that sit in a drawer folder. */
    public static void filterDrawerApps(ArrayList<AppInfo> apps) {
        // Drawer folders are those in container -200; their components are gathered under the
        // model's lock, and those apps are removed.
        HashSet<ComponentName> inFolders = new HashSet<>();
        synchronized (LauncherModel.bgLock) {
            for (FolderInfo folder : LauncherModel.folders.values()) {
                if (folder.container == -200L) {
                    for (AppInfo2 item : folder.contents) {
                        if (item.intent != null) {
                            inFolders.add(item.intent.getComponent());
                        }
                    }
                }
            }
        }
        apps.removeIf(app -> inFolders.contains(app.componentName));
    }

    /** Removes the apps already on the desktop or the dock, except those in keep. */
    public static void filterWorkspaceApps(ArrayList<AppInfo> apps, ArrayList<ComponentName> keep) {
        // keep lists components that stay even when placed; only app items with an intent count as
        // placed.
        HashSet<ComponentName> placed = new HashSet<>();
        synchronized (LauncherModel.bgLock) {
            for (ItemInfo item : LauncherModel.workspaceItems) {
                if (item instanceof AppInfo2 && ((AppInfo2) item).intent != null) {
                    placed.add(((AppInfo2) item).intent.getComponent());
                }
            }
        }
        apps.removeIf(app -> placed.contains(app.componentName) && !keep.contains(app.componentName));
    }

    /** The drawer groups' lists start from the apps that are not in a drawer folder. */
    public static void prepareGroupApps(ArrayList<AppInfo> apps) {
        filterDrawerApps(apps);
    }

    public static void updateDrawerApps(Context context, ArrayList<AppInfo> apps) {
        filterApps(context, apps);
    }

    /** Removes the apps that other groups take out of the main list (their "keep apps" is off). */
    public static void updateGroupApps(Context context, ArrayList<AppInfo> apps, String groupId) {
        // The groups setting is a flat ';' list with four fields per group: the id first and the
        // keep flag fourth. With "g1;x;y;0;g2;x;y;1" and groupId g2, g1's apps are removed because
        // its flag is 0, and g2's own entry is never applied. A trailing group of fewer than four
        // fields is skipped by the loop bound.
        String[] fields = LauncherSettings.getDrawerGroups(context).split(";");
        for (int i = 0; i + 3 < fields.length; i += 4) {
            if (!fields[i].equals(groupId) && "0".equals(fields[i + 3])) {
                ArrayList<ComponentName> taken = com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GroupDatabase
                        .getInstance(context).getGroupApps(fields[i]);
                apps.removeIf(app -> taken.contains(app.componentName));
            }
        }
    }

    /** Opens the text search over the drawer's apps. */
    public void showAppsSearch() {
        // Inflated once and added to the drag layer; later calls only show it again with the
        // current apps.
        if (appsSearchView == null) {
            appsSearchView = (AppsSearchView) getLayoutInflater().inflate(R.layout.apps_search_view, dragLayer, false);
            dragLayer.addView(appsSearchView);
        }
        appsSearchView.setVisibility(View.VISIBLE);
        appsSearchView.setApps(allApps);
    }

    public void closeAppsSearch() {
        // Hiding keeps the view for the next opening.
        if (appsSearchView != null) {
            appsSearchView.setVisibility(View.GONE);
        }
    }

    /** Opens the T9 keypad search. */
    public void showT9Search() {
        // Made once like the app search, then only shown again.
        if (tnineSearch == null) {
            tnineSearch = (TNineAppSearch) getLayoutInflater().inflate(R.layout.tnine_search, dragLayer, false);
            dragLayer.addView(tnineSearch);
        }
        tnineSearch.setVisibility(View.VISIBLE);
    }

    public void clearSearch() {
        if (tnineSearch != null) {
            tnineSearch.setVisibility(View.GONE);
        }
    }

    /** Shows the desktop page that holds the app's icon. */
    public void locateApp(AppInfo app) {
        // Only desktop items are searched. The first whose component matches decides the page, by
        // its index in the screen order. An app that is only in the dock or a folder moves
        // nothing.
        synchronized (LauncherModel.bgLock) {
            for (ItemInfo item : LauncherModel.workspaceItems) {
                if (item instanceof AppInfo2 && item.container == Favorites.CONTAINER_DESKTOP && ((AppInfo2) item).intent != null
                        && app.componentName.equals(((AppInfo2) item).intent.getComponent())) {
                    workspace.snapToPage(workspace.getScreenOrder().indexOf(item.screenId));
                    return;
                }
            }
        }
    }

    /** Set while the result popup activity shows. */
    public static boolean adDialogShowing;
    /** How long the boost widget's icon waits before it dips, in ms. */
    public static long clearAnimationDelay = 100L;

    /**
     * Adds one of the launcher's own widgets at the cell, or at the first free cell of the page
     * when cell is {-1, -1}; false when it has no room. The widgets that have a setup screen keep
     * the item id the screen stored their data under.
     */
    public boolean addCustomWidget(WidgetItemInfo info, long container, long screenId, int[] cell, int[] span) {
        CellLayout layout = container == Favorites.CONTAINER_HOTSEAT ? hotseat : workspace.getScreenWithId(screenId);
        if (layout == null) {
            return false;
        }
        // A copy, so the caller's cell array isn't written; either coordinate below zero asks the
        // layout for a free cell.
        int[] cellXY = {cell[0], cell[1]};
        if (cellXY[0] < 0 || cellXY[1] < 0) {
            if (!layout.findCellForSpan(cellXY, span[0], span[1])) {
                showOutOfSpaceMessage(container == Favorites.CONTAINER_HOTSEAT);
                return false;
            }
        }
        ItemInfo2 widget = new ItemInfo2(info.customWidget.widgetType, 5);
        widget.spanX = span[0];
        widget.spanY = span[1];
        widget.minSpanX = info.minSpanX;
        widget.minSpanY = info.minSpanY;
        int type = widget.widgetType;
        // These three kinds are stored with the app state's last added widget id; the others use
        // the shorter overload.
        if (type == 8087 || type == 8088 || type == 8091) {
            LauncherModel.addItemToDatabase(this, widget, container, screenId, cellXY[0], cellXY[1],
                    LauncherAppState.getInstance().getLastAddedWidgetId());
        } else {
            LauncherModel.addItemToDatabase(this, widget, container, screenId, cellXY[0], cellXY[1]);
        }
        // The stored widget gets its view and place at once.
        bindShortcut(widget);
        return true;
    }

    /** The view of one of the launcher's own widgets, tagged with its item. */
    View createCustomWidgetView(ItemInfo2 widget) {
        // Null when WidgetCatalog makes no view for the kind; bindShortcut then skips the widget.
        View view = WidgetCatalog.createWidgetView(this, widget.widgetType, widget.id);
        if (view != null) {
            view.setTag(widget);
            view.setOnLongClickListener(this);
        }
        return view;
    }

    /**
     * Puts the app widget a launcher widget tile stands for in the tile's place, on the launcher's
     * widget host: bound at once where the system allows it, else once the user allowed the bind
     * (request 11); without the provider's app, its store page opens.
     */
    public static void openCustomWidget(Context context, ComponentName provider, int[] cell, int[] span, long screenId) {
        if (!com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils.isPackageInstalled(context, provider.getPackageName())) {
            com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils.openMarket(context, provider.getPackageName());
            return;
        }
        // The context is cast to Launcher, so only a Launcher gets past the install check. The
        // widget id is allocated on its host before the bind is tried.
        Launcher launcher = (Launcher) context;
        ItemInfo2 widget = new ItemInfo2(0, 4);
        widget.appWidgetId = launcher.getAppWidgetHost().allocateAppWidgetId();
        widget.providerName = provider;
        widget.screenId = screenId;
        widget.cellX = cell[0];
        widget.cellY = cell[1];
        widget.spanX = span[0];
        widget.spanY = span[1];
        // When the system lets the launcher bind directly, the tile is replaced at once. Otherwise
        // the widget waits in tileWidget while the system's bind screen is asked, and
        // onActivityResult finishes under request 11.
        if (android.appwidget.AppWidgetManager.getInstance(launcher).bindAppWidgetIdIfAllowed(widget.appWidgetId, provider)) {
            launcher.replaceTile(widget);
            return;
        }
        launcher.tileWidget = widget;
        Intent intent = new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_BIND)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, widget.appWidgetId)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, provider);
        try {
            launcher.startActivityForResult(intent, REQUEST_BIND_APPWIDGET);
        } catch (ActivityNotFoundException e) {
            // Without a bind screen, only a toast shows.
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request code of the system bind screen, shared by openCustomWidget and onActivityResult.
     */
    private static final int REQUEST_BIND_APPWIDGET = 11;
    /** The widget of a tile whose bind the user is asked to allow. */
    private ItemInfo2 tileWidget;

    /** The bound widget and its row take the place of the tile at its cell. */
    private void replaceTile(ItemInfo2 widget) {
        // The view at the widget's cell on its screen is the tile, and its tag is expected to be
        // an ItemInfo2. The tile's view and row are removed, then the widget's row is stored on
        // the desktop and its view bound.
        View tile = workspace.getScreenWithId(widget.screenId).getChildAt(widget.cellX, widget.cellY);
        if (tile != null) {
            removeAppWidget((ItemInfo2) tile.getTag());
            LauncherModel.deleteItemFromDatabase(this, (ItemInfo) tile.getTag());
        }
        LauncherModel.addItemToDatabase(this, widget, Favorites.CONTAINER_DESKTOP, widget.screenId, widget.cellX, widget.cellY);
        bindShortcut(widget);
    }

    // The icon editor

    /** The round shape an icon is cut to (icon editor effect 0) or put on (effect 1). */
    static android.graphics.drawable.BitmapDrawable roundIconMask;
    IconEditDialog iconEditor;

    IconEditDialog getItemEditor(View view, LauncherState state) {
        // Each call makes a new dialog for the view and keeps it, so onIconPicked reaches the
        // latest one.
        iconEditor = new IconEditDialog(this, view);
        return iconEditor;
    }

    void onIconEditDone() {
        // Dropped when editing ends, so a late picker result finds no editor and is ignored.
        iconEditor = null;
    }

    /** The image (request 14) or theme icon (request 16) picked for the icon being edited. */
    void onIconPicked(int requestCode, Intent data) {
        if (iconEditor == null || data == null) {
            return;
        }
        // A theme icon arrives as a Bitmap extra and is passed with false; an image arrives as a
        // content URI, decoded here and passed with true.
        if (requestCode == 16) {
            iconEditor.onIconPicked((android.graphics.Bitmap) data.getParcelableExtra("icon"), false);
        } else if (data.getData() != null) {
            try (java.io.InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream returns null for data it can't decode, and that null reaches the
                // editor; try-with-resources closes the stream.
                iconEditor.onIconPicked(android.graphics.BitmapFactory.decodeStream(in), true);
            } catch (java.io.IOException | SecurityException e) {
                // An unreadable image leaves the icon as it is.
            }
        }
    }

    /** A new folder in the drawer (container -200) holding the picked apps: flattened components joined by ';'. */
    public static void addDrawerFolder(Context context, String apps) {
        // apps must not be null. The folder's row is written before its items, each stored with
        // folder.id as container, screen 0 and cell -1, -1; strings that don't unflatten to a
        // component are skipped.
        FolderInfo folder = new FolderInfo();
        folder.title = context.getText(R.string.folder_name);
        LauncherModel.addItemToDatabase(context, folder, -200L, 0, -1, -1);
        for (String app : apps.split(";")) {
            ComponentName component = ComponentName.unflattenFromString(app);
            if (component != null) {
                AppInfo2 item = new AppInfo2(component, LauncherAppState.getInstance().getIconCache());
                LauncherModel.addItemToDatabase(context, item, folder.id, 0, -1, -1);
                folder.add(item);
            }
        }
    }

    // First-run hints, loads off the main thread, and the desktop's own runnables

    static final String FOLDER_CLING_DISMISSED_KEY = "cling_folder.dismissed";
    /**
     * Bundle key under which the open folder's id is saved.
     */
    static final String OPEN_FOLDER_KEY = "launcher.open_folder";
    /** What LoadInBackgroundTask loaded: the badge packages. */
    static ComponentEntry componentEntry;
    /** How long after a page snap starts its follow-up runs, in ms (SnapToPageRunnable). */
    static int pageSnapDelay = 500;
    /** Where the launcher keeps which first-run hints were dismissed. */
    android.content.SharedPreferences sharedPrefs;
    /** The id of the folder to open again once the launcher, made again, has bound its items. */
    Long pendingState;

    /** The first time a folder opens, a hint shows over it until it is dismissed. */
    void showFirstRunFoldersCling() {
        // Shown only when no other hint is visible and this one was never dismissed.
        if (getActiveCling() == null && !sharedPrefs.getBoolean(FOLDER_CLING_DISMISSED_KEY, false)) {
            dragLayer.addView(getLayoutInflater().inflate(R.layout.folder_cling, dragLayer, false));
        }
    }

    /** Fades the hint out, then hides it and remembers it was dismissed. */
    void dismissCling(Cling cling, String prefKey) {
        if (cling != null) {
            // Fades over 250 ms, then the end runnable does the rest; a null hint is ignored.
            cling.animate().alpha(0f).setDuration(250).withEndAction(new DismissClingRunnable(this, cling, prefKey, null));
        }
    }

    /** Runs off the main thread: the dialling and messaging apps by kind, and the badge setting's packages. */
    void loadComponentEntry(ComponentEntry entry) {
        // For the dial and SMS intents, the package of the preferred handler, if any, joins the
        // default set. Every handler joins the system set when its app has FLAG_SYSTEM, else the
        // extra set, so a package can be in several sets. The badge setting's ';'-joined packages
        // fill the user set, and an empty setting adds none, as TextUtils.split returns an empty
        // array for it.
        android.content.pm.PackageManager pm = getPackageManager();
        for (Intent intent : new Intent[] {new Intent(Intent.ACTION_DIAL), new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:"))}) {
            android.content.pm.ResolveInfo preferred = pm.resolveActivity(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
            if (preferred != null) {
                entry.defaultBadgePackages.add(preferred.activityInfo.packageName);
            }
            for (android.content.pm.ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
                boolean system = (info.activityInfo.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0;
                (system ? entry.systemBadgePackages : entry.extraBadgePackages).add(info.activityInfo.packageName);
            }
        }
        java.util.Collections.addAll(entry.userBadgePackages, android.text.TextUtils.split(LauncherSettings.getBadgePackages(this), ";"));
    }

    /** The loaded packages reach the notification listener's badge check. */
    void onComponentEntryLoaded() {
        // Copies the four collections to the statics; componentEntry must be set before this runs.
        defaultBadgePackages = componentEntry.defaultBadgePackages;
        systemBadgePackages = componentEntry.systemBadgePackages;
        userBadgePackages = componentEntry.userBadgePackages;
        extraBadgePackages = componentEntry.extraBadgePackages;
    }

    /** Back to the desktop from the overview or an open panel: a folder, the searches, the side menu. */
    void showWorkspace(boolean animated, boolean toDefaultScreen) {
        // Unlike the Runnable overload, this one leaves the drawer's visibility alone.
        closeFolder();
        closeAppsSearch();
        clearSearch();
        getSlidingMenu().showContent();
        if (workspace.mState == LauncherState2.OVERVIEW) {
            workspace.exitOverviewMode(workspace.getCurrentPage());
        }
        if (toDefaultScreen) {
            workspace.moveToDefaultScreen(animated);
        }
    }

    void openMenu() {
        getSlidingMenu().showMenu();
    }

    /** Binds the desktop again from the model. */
    void refreshWorkspace() {
        model.startLoader(this);
    }

    /** The open panel over the desktop that can reload what it shows, if one is. */
    Refreshable getOverlayPanel() {
        // Walks from the last child, the one drawn on top, so the topmost visible panel wins.
        for (int i = dragLayer.getChildCount() - 1; i >= 0; i--) {
            View child = dragLayer.getChildAt(i);
            if (child instanceof Refreshable && child.getVisibility() == View.VISIBLE) {
                return (Refreshable) child;
            }
        }
        return null;
    }

    /** The binds that waited run, unless the launcher is paused. */
    void resumeLauncher() {
        // Does nothing while paused; onResume drains the list then.
        if (!paused) {
            runDeferredUpdate();
        }
    }

    void applyFlag(boolean busy) {
        mIsBusy = busy;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Folder folder = getOpenFolder();
        // Only the open folder's id is saved. onRestoreInstanceState puts it in pendingState, and
        // onBindFinished posts the reopening once the items are bound.
        if (folder != null) {
            outState.putLong(OPEN_FOLDER_KEY, folder.mInfo.id);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        if (state.containsKey(OPEN_FOLDER_KEY)) {
            pendingState = state.getLong(OPEN_FOLDER_KEY);
        }
    }

    /**
     * Opens every folder icon whose item id matches; the Long is unboxed for the comparison.
     */
    void applyPendingState(Long folderId) {
        for (java.util.Map.Entry<ItemInfo, View> item : workspace.getItemViews().entrySet()) {
            if (item.getKey().id == folderId && item.getValue() instanceof FolderIcon) {
                openFolder((FolderIcon) item.getValue());
            }
        }
    }

    void onPendingStateApplied() {
        pendingState = null;
    }

    // Status bar, full screen and the launcher's own actions

    /** The system UI flags the launcher applies to its window. */
    public int systemUiFlags;
    boolean fullScreenEnabled;
    /**
     * -1 until a screen is set for a shortcut result.
     */
    private long targetScreenId = -1;

    /** Applies the hide-notification-bar setting to the window. */
    void applyFullScreen() {
        // Remembered so the status-bar expand calls know whether to show the bar and hide it
        // again.
        fullScreenEnabled = LauncherSettings.isStatusBarHidden(this);
        setStatusBarHidden(fullScreenEnabled);
    }

    public void setStatusBarHidden(boolean hidden) {
        com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherActions.setFullscreen(this, hidden);
        // The decor view takes systemUiFlags as they stand after setFullscreen.
        getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
    }

    /** A hidden status bar shows before the notifications expand, and hides again after. */
    public void beforeStatusBarExpand() {
        if (fullScreenEnabled) {
            setStatusBarHidden(false);
        }
    }

    public void afterStatusBarExpand() {
        if (fullScreenEnabled) {
            // Hidden again 300 ms later, on the workspace's queue.
            workspace.postDelayed(() -> setStatusBarHidden(true), 300);
        }
    }

    public View getMainView() {
        return findViewById(R.id.launcher_content);
    }

    /** Starts the component's activity, unless the launch is intercepted. */
    public void openComponent(ComponentName component) {
        // A null component starts nothing; the launch goes through the lock check in
        // startActivitySafely.
        if (component != null) {
            startActivitySafely(new Intent(Intent.ACTION_MAIN).setComponent(component));
        }
    }

    /** The screen a shortcut picked in ShortcutActivity (request 1) goes to. */
    public void setTargetScreenId(long screenId) {
        targetScreenId = screenId;
    }

    /**
     * Adds an app (its launch intent) or a shortcut (an install-shortcut result) at the cell, or
     * on the first free cell of the screen when the cell is -1.
     */
    void addShortcut(Intent intent, long container, long screenId, int cellX, int cellY) {
        // With EXTRA_SHORTCUT_INTENT the result is a shortcut whose intent and name come from
        // extras; without it, the intent itself names an app component.
        Intent target = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        AppInfo2 shortcut = target == null ? new AppInfo2(intent.getComponent(), iconCache) : new AppInfo2();
        if (target != null) {
            shortcut.intent = target;
            shortcut.title = intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        }
        // An icon resource is looked up by its full name in its package's resources; any failure
        // there falls back to the default icon.
        Intent.ShortcutIconResource res = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        if (res != null) {
            try {
                android.content.res.Resources r = getPackageManager().getResourcesForApplication(res.packageName);
                shortcut.setIcon(LauncherFlags.createIconBitmap(r.getDrawable(r.getIdentifier(res.resourceName, null, null)), this));
            } catch (Exception e) {
                shortcut.setIcon(iconCache.getDefaultIcon());
            }
        }
        CellLayout layout = container == Favorites.CONTAINER_HOTSEAT ? hotseat : workspace.getScreenWithId(screenId);
        int[] cell = {cellX, cellY};
        // Only cellX is checked, and below zero it asks the layout for a free cell. No layout, or
        // no free cell, shows the out-of-space toast and stores nothing.
        if (layout == null || (cellX < 0 && !layout.findCellForSpan(cell, 1, 1))) {
            showOutOfSpaceMessage(container == Favorites.CONTAINER_HOTSEAT);
            return;
        }
        // Stored first, then its view is added at the same cell.
        LauncherModel.addItemToDatabase(this, shortcut, container, screenId, cell[0], cell[1]);
        workspace.addInScreen(createShortcut(shortcut), container, screenId, cell[0], cell[1], 1, 1);
    }

    /** The launcher's own shortcuts ("com.norvemex.s10plus.launcher://<action>") run their action. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent, which startAllAppsIfAsked reads.
        setIntent(intent);
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            // A MAIN intent closes any open folder.
            closeFolder();
        }
        runShortcutAction(intent);
        startAllAppsIfAsked();
    }

    /** The notification toolbar's all-apps tool, whether its intent created the launcher or came to it: the drawer opens once the apps are in. */
    private void startAllAppsIfAsked() {
        // Needs loaded apps, so it is tried both here and in applyItems; the extra is removed so
        // the drawer opens only once per intent.
        if (!allApps.isEmpty() && getIntent().getBooleanExtra("EXTRA_IS_START_ALL_APPS", false)) {
            getIntent().removeExtra("EXTRA_IS_START_ALL_APPS");
            showAllApps(true, DrawerMode.Applications, true);
        }
    }

    boolean runShortcutAction(Intent intent) {
        // Only data whose scheme is the launcher's own is handled; other intents return false.
        if (intent.getData() == null || !"com.norvemex.s10plus.launcher".equals(intent.getData().getScheme())) {
            return false;
        }
        String action = intent.getData().getHost();
        int code;
        // A null host matches no case. Some actions run here directly; the rest map to a code
        // dispatched below.
        switch (action == null ? "" : action) {
            case "kk_launcher_custompageview":
                code = 4;
                break;
            case "kk_launcher_system_settings":
                code = 2;
                break;
            case "kk_launcher_edit_mode":
                code = 8;
                break;
            case "kk_launcher_toggle_notificationbar":
                code = 10;
                break;
            case "kk_launcher_expand_otificationbar":
                code = 1;
                break;
            case "kk_launcher_recent_apps":
                code = 9;
                break;
            case "kk_launcher_default_page":
                code = 5;
                break;
            case "kk_launcher_search":
                code = 12;
                break;
            case "kk_launcher_voice":
                startActivitySafely(new Intent(android.speech.RecognizerIntent.ACTION_WEB_SEARCH));
                return true;
            case "kk_gestures":
                com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherActions.openGestureSettings(this);
                return true;
            case "kk_apps_manager":
                startActivitySafely(new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                return true;
            case "kk_usage_data":
                startActivitySafely(new Intent(android.provider.Settings.ACTION_DATA_USAGE_SETTINGS));
                return true;
            case "kk_help":
                startActivitySafely(new Intent(this, com.norvemex.s10plus.launcher.s10lite.launcher.util.HelpActivity.class));
                return true;
            case "kk_t9_search":
                showT9Search();
                return true;
            case "hide_apps":
                code = 14;
                break;
            default:
                return false;
        }
        // The chosen code is handed to LauncherActions' gesture dispatcher.
        com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherActions.dispatchGestureAction(9, this, code, null, null, null);
        return true;
    }

    // Dock gestures

    /** Whether swipes on dock icons run their gestures. */
    static boolean gesturesEnabled;
    /**
     * The open dock gestures dialog, if any; a picked app goes back into it.
     */
    DockGesturesDialog mGesturesDialog;

    void onGesturesDialogClosed() {
        mGesturesDialog = null;
    }

    /** The app picked for a dock gesture (request 3 swipe up, 4 swipe down) goes back into its dialog. */
    void onGestureAppPicked(int requestCode, Intent data) {
        // A closed dialog or an empty result drops the pick.
        if (mGesturesDialog == null || data == null) {
            return;
        }
        String component = data.getStringExtra(com.norvemex.s10plus.launcher.s10lite.launcher.gesture.AppChooserActivity.EXTRA_COMPONENT);
        // Either swipe gets action 6 and the picked component before the dialog is shown again.
        if (requestCode == 3) {
            mGesturesDialog.upAction = 6;
            mGesturesDialog.upComponent = component;
        } else {
            mGesturesDialog.downAction = 6;
            mGesturesDialog.downComponent = component;
        }
        mGesturesDialog.markKeepSelection();
        mGesturesDialog.reopenDialog();
    }

    // App widgets

    private LauncherAppWidgetHost appWidgetHost;

    /**
     * Made on first use, which is onCreate's startListening call.
     */
    public LauncherAppWidgetHost getAppWidgetHost() {
        if (appWidgetHost == null) {
            appWidgetHost = new LauncherAppWidgetHost(this);
        }
        return appWidgetHost;
    }

    /** Takes the widget's view off the desktop or the dock. */
    void removeAppWidget(ItemInfo2 info) {
        // Only the view leaves here; the row and the widget id are not touched.
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(info.id);
        workspace.removeItemsById(ids);
    }

    // App drawer: its pages

    /** Compact mode (small screens): the drawer's cells are lower. */
    static boolean sCompactMode;
    /** The list's section letters take the colour of the A-Z bar while it shows. */
    public static boolean tintDrawerTitles;
    /** The drawer, over the desktop. */
    View overlayView;
    private AppsCustomizeTabHost appsCustomizeTabHost;
    private AppsCustomizePagedView appsCustomizeContent;
    private final com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherHelper launcherHelper =
            new com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherHelper();

    /**
     * Runs last in onCreate. overlayView is the drawer's tab host, and compact mode follows the
     * small-screen flag.
     */
    private void setupAllApps() {
        appsCustomizeTabHost = (AppsCustomizeTabHost) findViewById(R.id.apps_customize_pane);
        appsCustomizeContent = (AppsCustomizePagedView) findViewById(R.id.apps_customize_pane_content);
        overlayView = appsCustomizeTabHost;
        findViewById(R.id.all_apps_button).setOnClickListener(new ShowAppsClickListener(this));
        findViewById(R.id.apps_customize_search).setOnClickListener(v -> showAppsSearch());
        sCompactMode = isSmallScreen;
    }

    AppsCustomizePagedView getAppsCustomizePagedView() {
        return appsCustomizeContent;
    }

    com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherHelper getLauncherHelper() {
        return launcherHelper;
    }

    com.norvemex.s10plus.launcher.s10lite.launcher.util.SortKeyProvider getSortKeyProvider() {
        // Every call returns LabelNormalizer's shared instance.
        return com.norvemex.s10plus.launcher.s10lite.launcher.util.LabelNormalizer.getInstance();
    }

    /** The loaded apps; an open drawer shows them at once. */
    void applyItems(ArrayList<AppInfo> apps) {
        // The list is replaced whole. An open drawer shows it at once, and a pending all-apps
        // request may now open the drawer.
        allApps.clear();
        allApps.addAll(apps);
        if (isAllAppsVisible()) {
            appsCustomizeContent.setApps(allApps);
        }
        startAllAppsIfAsked();
    }

    boolean isAllAppsVisible() {
        // False before setupAllApps has set overlayView.
        return overlayView != null && overlayView.getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the drawer on what the mode names, on its first page when resetPageToZero, behind its
     * background of the set alpha and with the set animation: "Zoom" grows and fades it in,
     * "SlideUp" slides it up, "Circle" ("CircleSpeedy" in less time) reveals it in a circle growing
     * from the dock's middle. Without any app a notice offers to restart the launcher.
     */
    public void showAllApps(boolean animated, DrawerMode mode, boolean resetPageToZero) {
        // With no apps a dialog shows instead; its restart button's listener depends on whether
        // the model's all-apps bind failed.
        if (allApps.isEmpty()) {
            com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder dialog =
                    new com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder(this);
            View.OnClickListener restart = LauncherModel.allAppsBindFailed
                    ? new LoadAllAppsFailListener(this, dialog) : new EnableBlankDrawerListener(this, dialog);
            dialog.setMessage(R.string.drawer_blank_message).setPositiveButton(R.string.drawer_restart, restart)
                    .setNegativeButton(R.string.cancel, null).show();
            return;
        }
        // With resetPageToZero false, the page the drawer was on is kept, read before setApps.
        int page = resetPageToZero ? 0 : appsCustomizeContent.getCurrentPage();
        appsCustomizeContent.currentGroupTag = mode.name();
        tintDrawerTitles = LauncherSettings.isQuickAzBarEnabled(this);
        appsCustomizeTabHost.rulerView.setVisibility(tintDrawerTitles ? View.VISIBLE : View.GONE);
        appsCustomizeContent.setApps(allApps);
        appsCustomizeContent.setCurrentPage(page);
        // mutate gives the background its own state, so the alpha change doesn't reach other
        // drawables loaded from the same resource.
        overlayView.getBackground().mutate().setAlpha(LauncherSettings.getDrawerIconBgAlpha(this));
        // Makes the drawer visible and opaque, cancelling a running close fade, before any opening
        // animation.
        restoreOverlay();
        if (animated) {
            String animation = LauncherSettings.getDrawerTransitionAnimation(this);
            int width = dragLayer.getWidth();
            int height = dragLayer.getHeight();
            if ("Zoom".equals(animation)) {
                overlayView.setAlpha(0f);
                overlayView.setScaleX(0.8f);
                overlayView.setScaleY(0.8f);
                overlayView.animate().alpha(1f).scaleX(1f).scaleY(1f);
            } else if ("SlideUp".equals(animation)) {
                overlayView.setTranslationY(height);
                overlayView.animate().translationY(0f);
            } else {
                // Any other setting value, Circle among them, reveals from the bottom middle with
                // the radius to a top corner: on 1080x1920 the centre is (540, 1920) and the
                // radius hypot(540, 1920) ≈ 1994.5. CircleSpeedy takes the short animation time,
                // the others the medium one.
                android.animation.Animator reveal = android.view.ViewAnimationUtils.createCircularReveal(overlayView,
                        width / 2, height, 0, (float) Math.hypot(width / 2, height));
                reveal.setDuration(getResources().getInteger("CircleSpeedy".equals(animation)
                        ? android.R.integer.config_shortAnimTime : android.R.integer.config_mediumAnimTime));
                reveal.start();
            }
        }
    }

    /** Shows the drawer again, also while it fades out. */
    void restoreOverlay() {
        // Cancelling keeps a close fade's end action from running, as ViewPropertyAnimator runs it
        // only when the animation ends normally, so the drawer isn't hidden after it reopens.
        overlayView.animate().cancel();
        overlayView.setVisibility(View.VISIBLE);
        overlayView.setAlpha(1f);
        PagedViewWithDraggableItems.sSwipeDownEnabled = true;
    }

    /** Closes the drawer, then runs onComplete. */
    void showWorkspace(boolean animated, Runnable onComplete) {
        // Swipe-down is turned off at once, before the drawer finishes hiding; restoreOverlay
        // turns it back on.
        PagedViewWithDraggableItems.sSwipeDownEnabled = false;
        Runnable hide = () -> {
            overlayView.setVisibility(View.GONE);
            // Alpha goes back to 1 for the next opening.
            overlayView.setAlpha(1f);
            if (onComplete != null) {
                onComplete.run();
            }
        };
        // Without animation, or when the drawer already isn't visible, the hide and onComplete run
        // at once.
        if (animated && overlayView.getVisibility() == View.VISIBLE) {
            overlayView.animate().alpha(0f).withEndAction(hide);
        } else {
            hide.run();
        }
    }

    // Edit panel

    EditModePagedView editPanel;

    boolean isHotseatLayout(CellLayout layout) {
        return layout == hotseat;
    }

    /** Hides the edit panel while one of its items is dragged, shows it again after. */
    void showEditPanel(boolean show) {
        // INVISIBLE keeps the panel's space in the layout, unlike GONE in showOverviewPanel.
        overviewPanel.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /** A drag from the edit panel ended away from the desktop: back to the overview. */
    void exitSpringLoadedDragMode() {
        if (workspace.mState == LauncherState2.OVERVIEW) {
            showEditPanel(true);
        }
    }

    void unlockScreenOrientation(boolean immediate, boolean force) {
        // Both flags are ignored, and the orientation is always freed.
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    int getCurrentWorkspaceScreen() {
        return workspace.getCurrentPage();
    }

    boolean isHiddenApp(AppInfo2 info) {
        // Hidden apps are matched by package, as in filterApps; no component means not hidden.
        ComponentName component = info.intent == null ? null : info.intent.getComponent();
        return component != null && java.util.Arrays.asList(LauncherSettings.getHiddenApps(this).split(";")).contains(component.getPackageName());
    }

    /** The drawer style needs no change for the edit panel. */
    static void checkDrawerStyle() {
    }

    /** A tool box folder with the tools, in the first free cell of the page nearest the centre. */
    void showToolBox(ArrayList<AppInfo2> tools) {
        // The page nearest the screen's centre is used, or the next page when there is none; a
        // layout without a screen id ends here.
        int page = workspace.getPageNearestToCenterOfScreen();
        CellLayout layout = (CellLayout) workspace.getChildAt(page == -1 ? workspace.getNextPage() : page);
        long screenId = workspace.getIdForScreen(layout);
        int[] cell = new int[2];
        if (screenId < 0) {
            return;
        }
        if (!layout.getVacantCell(cell, 1, 1)) {
            showOutOfSpaceMessage(false);
            return;
        }
        // The tool box is an ordinary folder, stored first, then flagged, renamed and stored
        // again, before each tool gets a row in it.
        FolderIcon icon = addFolder(layout, screenId, cell[0], cell[1]);
        FolderInfo info = icon.getInfo();
        info.isToolBox = true;
        info.title = getString(R.string.tool_box_widget_title);
        icon.setTitle(info.title);
        LauncherModel.updateItemInDatabase(this, info);
        for (AppInfo2 tool : tools) {
            LauncherModel.addItemToDatabase(this, tool, info.id, 0, -1, -1);
            info.add(tool);
        }
    }

    /**
     * Request code of the system widget picker.
     */
    private static final int REQUEST_PICK_APPWIDGET = 9;
    private int pickedWidgetId = -1;

    /** The system's widget picker; the picked widget goes to the first free cell of the current page. */
    void showSystemWidgetPicker() {
        // The widget id is allocated before the picker opens, as the picker's intent carries it;
        // onAppWidgetPicked frees it when nothing is placed.
        pickedWidgetId = getAppWidgetHost().allocateAppWidgetId();
        startActivityForResult(new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_PICK)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, pickedWidgetId), REQUEST_PICK_APPWIDGET);
    }

    /** The launcher's own actions as shortcuts (ShortcutActivity), added to the current page. */
    void showSystemActionPicker() {
        com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherActions.addShortcutToScreen(this, workspace);
    }

    /**
     * The default span uses the provider's minimum size, and getMinSpanForWidget uses its minimum
     * resize size.
     */
    static int[] getSpanForWidget(Launcher launcher, android.appwidget.AppWidgetProviderInfo info) {
        return spanFor(launcher, info.minWidth, info.minHeight);
    }

    static int[] getMinSpanForWidget(Launcher launcher, android.appwidget.AppWidgetProviderInfo info) {
        return spanFor(launcher, info.minResizeWidth, info.minResizeHeight);
    }

    /**
     * Counts the cells a size needs, rounded up and clamped to between 1 and the grid size: a
     * 250-wide widget with 100-wide cells needs ceil(2.5) = 3 columns if the grid has that many.
     */
    private static int[] spanFor(Launcher launcher, int width, int height) {
        DeviceProfile grid = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
        int columns = (int) grid.numColumns;
        int rows = (int) grid.numRows;
        return new int[] {Math.max(1, Math.min(columns, (int) Math.ceil(width / (float) grid.cellWidth))),
                Math.max(1, Math.min(rows, (int) Math.ceil(height / (float) grid.cellHeight)))};
    }

    /** A shortcut activity of the edit panel dropped on a page: it is started to make its shortcut there. */
    void processShortcutFromDrop(ComponentName component, long container, long screenId, int[] cell) {
        // The result comes back to onActivityResult as request 1, which places the shortcut on
        // this screen at the first free cell. Without a matching activity nothing happens.
        targetScreenId = screenId;
        try {
            startActivityForResult(new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(component), 1);
        } catch (ActivityNotFoundException e) {
        }
    }

    /** A system widget dropped from the edit panel, with the id and view bound for it in advance. */
    void addAppWidgetFromDrop(AppWidgetItemInfo info, long container, long screenId, int[] cell, int[] span) {
        // Only a drop with a widget bound in advance is placed.
        if (info.boundWidget == null) {
            return;
        }
        // The view leaves the drag layer first, as a view can have only one parent.
        dragLayer.removeView(info.boundWidget);
        ItemInfo2 widget = new ItemInfo2(0, 4);
        widget.appWidgetId = info.boundWidget.getAppWidgetId();
        widget.providerName = info.componentName;
        widget.spanX = span[0];
        widget.spanY = span[1];
        LauncherModel.addItemToDatabase(this, widget, container, screenId, cell[0], cell[1]);
        info.boundWidget.setTag(widget);
        info.boundWidget.setVisibility(View.VISIBLE);
        workspace.addInScreen(info.boundWidget, container, screenId, cell[0], cell[1], span[0], span[1]);
    }

    /** The widget picked in the system picker goes to the first free cell of the page nearest the centre. */
    private void onAppWidgetPicked(int resultCode) {
        // Placed on the page nearest the centre, or the next page. A cancelled pick, an id without
        // a provider, or a page without an id frees the widget id.
        android.appwidget.AppWidgetProviderInfo provider = android.appwidget.AppWidgetManager.getInstance(this)
                .getAppWidgetInfo(pickedWidgetId);
        int page = workspace.getPageNearestToCenterOfScreen();
        CellLayout layout = (CellLayout) workspace.getChildAt(page == -1 ? workspace.getNextPage() : page);
        long screenId = workspace.getIdForScreen(layout);
        if (resultCode != RESULT_OK || provider == null || screenId < 0) {
            getAppWidgetHost().deleteAppWidgetId(pickedWidgetId);
            return;
        }
        // The span comes from the provider's minimum size; a page without room for it also frees
        // the id.
        int[] span = getSpanForWidget(this, provider);
        int[] cell = new int[2];
        if (!layout.findCellForSpan(cell, span[0], span[1])) {
            showOutOfSpaceMessage(false);
            getAppWidgetHost().deleteAppWidgetId(pickedWidgetId);
            return;
        }
        ItemInfo2 widget = new ItemInfo2(0, 4);
        widget.appWidgetId = pickedWidgetId;
        widget.providerName = provider.provider;
        widget.spanX = span[0];
        widget.spanY = span[1];
        LauncherModel.addItemToDatabase(this, widget, Favorites.CONTAINER_DESKTOP, screenId, cell[0], cell[1]);
        bindShortcut(widget);
    }

    /**
     * The apps picked in the edit panel for a folder (2), super folder (-2) or private folder (-4)
     * go into a new folder in the first free cell of the page nearest the centre.
     */
    private void addFolderWithApps(int itemType, String apps) {
        int page = workspace.getPageNearestToCenterOfScreen();
        CellLayout layout = (CellLayout) workspace.getChildAt(page == -1 ? workspace.getNextPage() : page);
        long screenId = workspace.getIdForScreen(layout);
        int[] cell = new int[2];
        if (screenId < 0) {
            return;
        }
        if (!layout.getVacantCell(cell, 1, 1)) {
            showOutOfSpaceMessage(false);
            return;
        }
        // A private folder's apps are also saved in the settings.
        if (itemType == -4) {
            LauncherSettings.setPrivateFolderApps(this, apps);
        }
        FolderInfo info = new FolderInfo();
        info.itemType = itemType;
        info.title = getText(R.string.folder_name);
        // The folder's row and icon come first. Each app is then stored with the folder's id as
        // container and added, skipping strings that aren't components. A null apps string leaves
        // the folder empty.
        LauncherModel.addItemToDatabase(this, info, Favorites.CONTAINER_DESKTOP, screenId, cell[0], cell[1]);
        workspace.addInScreen(createFolderIcon(info, layout), Favorites.CONTAINER_DESKTOP, screenId, cell[0], cell[1], 1, 1);
        for (String app : apps == null ? new String[0] : apps.split(";")) {
            ComponentName component = ComponentName.unflattenFromString(app);
            if (component != null) {
                AppInfo2 item = new AppInfo2(component, iconCache);
                LauncherModel.addItemToDatabase(this, item, info.id, 0, -1, -1);
                info.add(item);
            }
        }
    }
}
