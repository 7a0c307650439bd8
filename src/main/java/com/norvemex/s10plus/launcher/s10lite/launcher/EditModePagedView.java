/*
 * Runs the launcher's edit-mode panel as a paged grid that shows one kind of content at a time:
 * app entries, widget entries or wallpaper entries, picked by contentType; the menu type builds no
 * pages. The constructor and setAppList fill the item lists. The first onMeasure with data sizes
 * the pages and calls invalidatePageData, after which syncPages creates empty pages and
 * syncPageItems fills one page at a time. Widget previews load on a thread pool through AppEntry
 * tasks, whose thread priority follows each page's distance from the current page. Clicks add
 * items to the workspace or open pickers, and long presses start drags through DragController.
 * attachLauncher must run before measuring or clicks, because nearly every path reads the launcher
 * field.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.colorpicker.ColorPickerPreference;
import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.customwidget.clock.ClockSettingActivity;
import com.norvemex.s10plus.launcher.s10lite.customwidget.contact.ContactWidget;
import com.norvemex.s10plus.launcher.s10lite.customwidget.contact.ContactsSelectActivity;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.FreeStyleSelectStyleActivity;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.RahmenWidget;
import com.norvemex.s10plus.launcher.s10lite.customwidget.rahmen.SelectRahmenActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.HiddenAppsStore;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherActions;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.Slog;
import com.norvemex.s10plus.launcher.s10lite.wallpaper.LauncherLiveWallpaper;
import com.norvemex.s10plus.launcher.s10lite.wallpaper.TransparentWpaperService;
import com.norvemex.s10plus.launcher.s10lite.launcher.theme.store.model.WallpaperItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Page index 0 is the last child view, because indexToPage reverses the child order. Page-based
 * code must therefore go through getPageAt. The caching and hardware-layer loops call getChildAt
 * directly and work in child order instead. A system widget chosen by short press stays pending in
 * the pendingWidget fields until its drop completes or the press is cleaned up.
 */
public class EditModePagedView extends PagedViewWithDraggableItems implements View.OnClickListener, View.OnKeyListener,
        DragObject, ItemClickListener, ItemDragListener {

    /**
     * Built on the first onMeasure that has data, so the preview loads, syncPageItems and
     * beginDragging all expect at least one measure pass to have run first.
     */
    IconCache3 widgetPreviewLoader;

    NullObjectPool nullPool = new NullObjectPool();
    Launcher launcher;
    /**
     * While true, onSyncWidgetPageItems puts finished preview loads in deferredBitmapTasks instead
     * of applying them. cancelPendingLoads throws that queue away.
     */
    boolean deferLoads;
    /**
     * onClick sets this to the tapped widget entry just before it launches a selection activity
     * for widget types 8087, 8088, 8090 and 8091.
     */
    WidgetItemInfo lastWidgetItem;
    private Toast hintToast;

    /**
     * Read in onClick for the super-folder entry. While the flag is false or missing, an intro
     * dialog is shown instead of the app chooser, and IntroDialogClickListener handles the
     * dialog's button.
     */
    private final String introPrefKey = "KEY_EVER_INTRO_SUPER_FOLDER";

    private DragController dragController;
    private final LayoutInflater layoutInflater;
    private final PackageManager packageManager;
    private PagedViewIcon pressedIcon;

    private int pageWidth;
    private int pageHeight;
    private int itemGap;
    /**
     * Grid shapes set in the constructor: wallpapers use 3 columns by 1 row and widgets 2 by 2.
     * updatePageCounts divides the item lists by these products, and the page builders place items
     * with the same column counts.
     */
    private int wallpaperColumns;
    private int wallpaperRows;
    private int widgetGapX;
    private int widgetGapY;
    int widgetColumns;
    private int widgetRows;
    PagedViewCellLayout widgetCellLayout;

    ArrayList<AppInfo> appItems;
    ArrayList<Object> widgetItems;
    ArrayList<Object> wallpaperItems;

    private Rect widgetPadding = new Rect();

    private Canvas scratchCanvas;

    /**
     * Preview loads still running, one AppEntry per request. prepareLoadWidgetPreviewsTask trims
     * it to the preload window, and cancelPendingLoads and onDetachedFromWindow empty it.
     */
    ArrayList<AppEntry> pageLoadTasks;

    CanvasPool canvasPoolA = new CanvasPool();
    CanvasPool canvasPoolB = new CanvasPool();
    private int widgetPageCount;
    private int appPageCount;
    private int menuPageCount;
    private int wallpaperPageCount;
    ArrayList<PendingCallbacks> deferredBitmapTasks = new ArrayList<PendingCallbacks>();
    ArrayList<Runnable> deferredRunnables = new ArrayList<Runnable>();

    PageLayoutState layoutStateA = new PageLayoutState();
    PageLayoutState layoutStateB = new PageLayoutState();

    /**
     * An item index to show after the next first-time measure; -1 means page 0. onMeasure turns it
     * into a page number and onPageEndMoving sets it back to -1.
     */
    private int pendingScrollPage = -1;
    private Runnable pendingAddRunnable = null;
    private Runnable pendingConfigRunnable = null;
    /**
     * -1 means no system widget is pending. onShortPress sets 0 after posting its bind and add
     * runnables. clearPendingWidget handles 0, 1 and 2: for 1 and 2 it deletes the allocated
     * widget id, and for 2 it also removes the bound host view from the drag layer.
     */
    int pendingWidgetState = -1;
    int pendingWidgetId = -1;
    AppWidgetItemInfo pendingWidgetInfo = null;

    PageBinding pageBinding = new PageBinding();
    PageBinding pageBindingB = new PageBinding();

    protected IconCache2 iconCache;
    private BroadcastReceiver widgetAddReceiver = new WidgetAddReceiver(this);
    /**
     * True from the start of a widget drag until onDropCompleted. While it is set,
     * cleanUpShortPress leaves the pending widget alone, so the drop result decides whether the
     * allocated widget is kept.
     */
    private boolean widgetDragging = false;

    /**
     * Selects which lists syncPages and syncPageItems build from. It starts as APPLICATIONS, and
     * setContentType changes it.
     */
    int contentType = ContentType.APPLICATIONS;

    /**
     * Turns on drawing-cache use for every page child between the two indices, in either order.
     * The range is clamped to real children, so (5, 3) covers children 3 to 5 and (-1, 1) covers 0
     * to 1. onPageBeginMoving calls it for software rendering while pages scroll, and
     * onPageEndMoving turns the caches off again.
     */
    private void setChildrenCachingForRange(int fromStart, int toEnd) {
        if (fromStart > toEnd) {
            int temp = fromStart;
            fromStart = toEnd;
            toEnd = temp;
        }

        int count = getChildCount();
        int start = Math.max(fromStart, 0);
        int end = Math.min(toEnd, count - 1);
        for (int i = start; i <= end; i++) {
            View v = getChildAt(i);
            if ((v instanceof CellLayout)) {
                CellLayout cl = (CellLayout) v;
                cl.setChildrenDrawnWithCacheEnabled(true);
                cl.setChildrenDrawingCacheEnabled(true);
            } else if ((v instanceof WidgetPage)) {
                WidgetPage wp = (WidgetPage) v;
                wp.setChildrenDrawnWithCacheEnabled(true);
                wp.setChildrenDrawingCacheEnabled(true);
            }
        }
    }

    /**
     * Shows a one-button notice. The button has no listener, so it only dismisses the dialog.
     */
    public static void showPrivateFolderDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.HoloLightAlertDialog);
        builder.setTitle(R.string.notice);
        builder.setMessage(R.string.private_folder_unremove_dialog_msg);
        builder.setPositiveButton(context.getString(R.string.got_it), null);
        builder.show();
    }

    private static void setChildrenVisibility(ViewGroup parent, int visibility) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            child.setVisibility(visibility);
        }
    }

    /**
     * Builds the fixed widget and wallpaper catalogs and sets the grid shapes. Launcher, the
     * preview loader and page sizes are not available yet; they arrive through attachLauncher and
     * onMeasure.
     */
    public EditModePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        layoutInflater = LayoutInflater.from(context);
        packageManager = context.getPackageManager();
        iconCache = LauncherAppState.getInstance().getIconCache();
        scratchCanvas = new Canvas();
        pageLoadTasks = new ArrayList<AppEntry>();
        appItems = new ArrayList<AppInfo>();

        // The widget list ends up ordered as follows: the three picker entries -1000, -1001 and
        // -1002 come first, because each is inserted at index 0 in reverse order. The default
        // widgets follow, then the seven custom entries, types 8087 to 8093, in the order they are
        // appended. Several custom entries borrow CONTACT_SIZE as their minimum span.
        widgetItems = new ArrayList<Object>(WidgetCatalog.getDefaultWidgets());
        ItemInfo2 contact_item = new ItemInfo2(8087, 5);
        contact_item.spanX = 4;
        contact_item.spanY = 3;
        contact_item.minSpanX = WidgetCatalog.CONTACT_SIZE.x;
        contact_item.minSpanY = WidgetCatalog.CONTACT_SIZE.y;
        widgetItems.add(contact_item);

        ItemInfo2 contactWidget_item = new ItemInfo2(8088, 5);
        contactWidget_item.spanX = WidgetCatalog.CONTACT_SIZE.x;
        contactWidget_item.spanY = WidgetCatalog.CONTACT_SIZE.y;
        contactWidget_item.minSpanX = WidgetCatalog.CONTACT_SIZE.x;
        contactWidget_item.minSpanY = WidgetCatalog.CONTACT_SIZE.y;
        widgetItems.add(contactWidget_item);

        ItemInfo2 switch_item = new ItemInfo2(8089, 5);
        switch_item.spanX = 4;
        switch_item.spanY = 1;
        switch_item.minSpanX = WidgetCatalog.SWITCHER_SIZE.x;
        switch_item.minSpanY = WidgetCatalog.SWITCHER_SIZE.y;
        widgetItems.add(switch_item);

        ItemInfo2 freeStyle_item = new ItemInfo2(8091, 5);
        freeStyle_item.spanX = 4;
        freeStyle_item.spanY = 4;
        freeStyle_item.minSpanX = WidgetCatalog.CONTACT_SIZE.x;
        freeStyle_item.minSpanY = WidgetCatalog.CONTACT_SIZE.y;
        widgetItems.add(freeStyle_item);

        ItemInfo2 clock_item = new ItemInfo2(8090, 5);
        clock_item.spanX = 2;
        clock_item.spanY = 2;
        clock_item.minSpanX = WidgetCatalog.CONTACT_SIZE.x;
        clock_item.minSpanY = WidgetCatalog.CONTACT_SIZE.y;
        widgetItems.add(clock_item);

        ItemInfo2 boost_item = new ItemInfo2(8092, 5);
        boost_item.spanX = 1;
        boost_item.spanY = 1;
        boost_item.minSpanX = WidgetCatalog.CONTACT_SIZE.x;
        boost_item.minSpanY = WidgetCatalog.CONTACT_SIZE.y;
        widgetItems.add(boost_item);

        ItemInfo2 digitalclock_item = new ItemInfo2(8093, 5);
        digitalclock_item.spanX = 4;
        digitalclock_item.spanY = 1;
        digitalclock_item.minSpanX = WidgetCatalog.DIGITAL_CLOCK_SIZE.x;
        digitalclock_item.minSpanY = WidgetCatalog.DIGITAL_CLOCK_SIZE.y;
        widgetItems.add(digitalclock_item);
        // 系统快捷方式
        widgetItems.add(0,
                WidgetCatalog.createWidgetInfo(-1002));

        // 系统动作
        widgetItems
                .add(0,
                        WidgetCatalog.createWidgetInfo(-1001));
        // 系统小部件
        widgetItems
                .add(0,
                        WidgetCatalog.createWidgetInfo(-1000));

        wallpaperItems = new ArrayList<Object>(LauncherLiveWallpaper.getWallpaperItems());

        itemGap = 5;
        wallpaperColumns = 3;
        wallpaperRows = 1;
        // The horizontal and vertical widget gaps both equal the device profile's edge margin,
        // which is also used for this view's padding in onFinishInflate.
        widgetGapY = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile().edgeMargin;
        widgetGapX = widgetGapY;
        widgetColumns = 2;
        widgetRows = 2;
        widgetCellLayout = new PagedViewCellLayout(getContext());
        mFadeInAdjacentScreens = false;

        // This local variable hides the field. For drawer modes 2, 3 and 4 the field is set to
        // APPLICATIONS, which is already its starting value. Any other mode calls
        // Launcher.checkDrawerStyle, and the field keeps APPLICATIONS as well.
        int contentType = LauncherSettings.getDrawerMode(context);
        if (contentType != 2 && contentType != 4 && contentType != 3) {
            Launcher.checkDrawerStyle();
        } else {
            this.contentType = ContentType.APPLICATIONS;
        }

        if ((Build.VERSION.SDK_INT >= 16) && (getImportantForAccessibility() == 0)) {
            setImportantForAccessibility(1);
        }
    }

    /**
     * Drops loads that left the preload window and starts a background load of the
     * previews for the given widget page.
     */
    static void prepareLoadWidgetPreviewsTask(EditModePagedView view, int page, ArrayList widgets, int cellWidth,
            int cellHeight) {
        // Walks the running loads. Those whose page is still inside the preload window around
        // mCurrentPage get their thread priority recomputed, and the rest are cancelled and
        // removed. With 10 pages and current page 5 the window is 3 to 7, so a load for page 9 is
        // cancelled here.
        Iterator<AppEntry> iter = view.pageLoadTasks.iterator();
        while (iter.hasNext()) {
            AppEntry task = iter.next();
            int taskPage = task.page;
            if (taskPage >= view.getAssociatedLowerPageBound(view.mCurrentPage)
                    && taskPage <= view.getAssociatedUpperPageBound(view.mCurrentPage)) {
                task.threadPriority = view.getThreadPriority(taskPage);
                continue;
            }
            task.cancel(false);
            iter.remove();
        }
        // The delay grows by 200 ms for each page of preload offset: an offset of 2 gives 400. The
        // value is handed to DelayedLoadCallback together with the completion callback and the
        // preview loader.
        int sleepMs = Math.max(0, view.getPagePreloadOffset(page) * 200);
        PendingCallbacks data = new PendingCallbacks(page, widgets, cellWidth, cellHeight,
                new DelayedLoadCallback(view, sleepMs), new LoadCompleteCallback(view), view.widgetPreviewLoader);
        AppEntry task = new AppEntry(page, PageLoadType.LOAD_WIDGET_PREVIEWS);
        task.threadPriority = view.getThreadPriority(page);
        // The task runs on the shared pool with a one-element array, and it is registered in
        // pageLoadTasks so that later window changes or cancelPendingLoads can reach it.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new PendingCallbacks[]{data});
        view.pageLoadTasks.add(task);
    }

    /**
     * Applies the loaded previews to the widgets of their page, or queues them while loads are deferred.
     */
    static void onSyncWidgetPageItems(EditModePagedView view, PendingCallbacks data) {
        // While loads are deferred, the finished data is only queued; its bitmaps are neither
        // applied nor flushed here.
        if (view.deferLoads) {
            view.deferredBitmapTasks.add(data);
        } else {
            try {
                // requestId is a page number, so it goes through getPageAt and its reversed child
                // order. If that page has been replaced by something other than a WidgetPage, the
                // bitmaps are discarded without being applied.
                View page = view.getPageAt(data.requestId);
                if (page instanceof WidgetPage) {
                    WidgetPage widgetPage = (WidgetPage) page;
                    int count = data.items.size();
                    Resources resources = view.launcher.getResources();
                    for (int i = 0; i < count; i++) {
                        PagedViewWidget widget = (PagedViewWidget) widgetPage.getChildAt(i);
                        if (widget != null) {
                            // Child i of the page is expected to match item i. This relies on
                            // bitmaps holding one bitmap for each item in data.items.
                            Bitmap preview = data.bitmaps.get(i);
                            widget.applyPreview(new FastBitmapDrawable(preview), false);
                            widget.setLabelColor(resources.getColor(android.R.color.white));
                        }
                    }
                    // After the page's look has changed, hardware layers are redone for the
                    // visible range. Every remaining load also gets a fresh priority, since
                    // getPagePreloadOffset depends on which loads are still listed.
                    view.updateLayerTypes();
                    for (AppEntry task : view.pageLoadTasks) {
                        task.threadPriority = view.getThreadPriority(task.page);
                    }
                }
            } finally {
                // Runs in finally, so the data is flushed even if applying a preview throws.
                data.flush(false);
            }
        }
    }

    /**
     * Runs on a pool thread. If the task is cancelled partway through, the method returns early
     * and leaves bitmaps shorter than items.
     */
    static void loadWidgetPreviewsInBackground(EditModePagedView view, AppEntry task, PendingCallbacks data) {
        // The priority is set before the loop, and again before each item, so the pool thread
        // picks up changes made from the UI thread (prepareLoadWidgetPreviewsTask, snapToPage)
        // while it works.
        if (task != null) {
            android.os.Process.setThreadPriority(task.threadPriority);
        }
        ArrayList<Object> items = data.items;
        ArrayList<Bitmap> images = data.bitmaps;
        int count = items.size();
        for (int i = 0; i < count; i++) {
            if (task != null) {
                if (task.isCancelled()) {
                    return;
                }
                // A cancel is checked before every preview. An item already being rendered still
                // finishes before the task notices.
                android.os.Process.setThreadPriority(task.threadPriority);
            }
            images.add(view.widgetPreviewLoader.getPreview(items.get(i)));
        }
    }

    /**
     * With dropped true, only the fields are reset, because the drop has taken over the widget.
     * Otherwise the cleanup follows pendingWidgetState: 0 removes both posted runnables; 1 deletes
     * the allocated id and removes the add runnable; 2 deletes the id and removes the bound host
     * view from the drag layer.
     */
    private void clearPendingWidget(boolean dropped) {
        if (!dropped) {
            // The info is read before the field is cleared, because state 2 still needs its
            // boundWidget.
            AppWidgetItemInfo tmpItemInfo = pendingWidgetInfo;
            pendingWidgetInfo = null;
            if (pendingWidgetState == 0) {
                removeCallbacks(pendingConfigRunnable);
                removeCallbacks(pendingAddRunnable);
            } else if (pendingWidgetState == 1) {
                if (pendingWidgetId != -1) {
                    launcher.getAppWidgetHost().deleteAppWidgetId(pendingWidgetId);
                }
                removeCallbacks(pendingAddRunnable);
            } else if (pendingWidgetState == 2) {
                if (pendingWidgetId != -1) {
                    launcher.getAppWidgetHost().deleteAppWidgetId(pendingWidgetId);
                }
                AppWidgetHostView tmpHostView = tmpItemInfo.boundWidget;
                launcher.getDragLayer().removeView(tmpHostView);
            }
        }
        // These resets run on both paths, so after any call no widget is pending and the next
        // short press starts fresh.
        pendingWidgetState = -1;
        pendingWidgetId = -1;
        pendingWidgetInfo = null;
        PagedViewWidget.resetShortPressTarget();
    }

    /**
     * Checks whether the workspace screen nearest the centre has room for the span, with at least
     * minSpanX by minSpanY. If that screen has no valid id or no cell layout, it returns false
     * without a message. If the layout is simply full, it shows the out-of-space message, choosing
     * the hotseat variant when the layout is the hotseat.
     */
    private boolean hasVacantCellNearCenter(int spanX, int spanY, int minSpanX, int minSpanY) {
        int[] spanXY = {
                spanX, spanY
        };
        Workspace workspace = launcher.workspace;
        // When no page is nearest the centre (-1), the page the workspace is moving to is used
        // instead.
        int screen = workspace.getPageNearestToCenterOfScreen();
        if (screen == -1) {
            screen = workspace.getNextPage();
        }
        CellLayout currentScreen = (CellLayout) workspace.getChildAt(screen);
        long container = workspace.getIdForScreen(currentScreen);
        if (container < 0L) {
            return false;
        }
        CellLayout screenContent = launcher.getCellLayout(Favorites.CONTAINER_DESKTOP, container);
        if (screenContent == null) {
            return false;
        } else if (screenContent.findCellForSpan(spanXY, minSpanX, minSpanY)) {
            return true;
        }
        launcher.showOutOfSpaceMessage(launcher.isHotseatLayout(screenContent));
        return false;
    }

    /**
     * The preload window spans up to five pages and shifts to stay inside the page range. With 10
     * pages: page 5 gives a lower bound of 3, page 9 gives min(7, 10-5) = 5, and page 0 gives
     * max(-2, 0) = 0.
     */
    @Override
    protected int getAssociatedLowerPageBound(int page) {
        int count = getChildCount();
        int halfScreenSize = Math.min(count, 5);
        int lowerPageBound = page - 2;
        lowerPageBound = Math.min(lowerPageBound, count - halfScreenSize);
        lowerPageBound = Math.max(lowerPageBound, 0);
        return lowerPageBound;
    }

    /**
     * The upper partner of the lower bound. With 10 pages, page 5 gives 7, page 0 is pushed up to
     * 4 so that five pages are still covered, and page 9 is capped at 9. With 3 pages both bounds
     * collapse to 0 and 2.
     */
    @Override
    protected int getAssociatedUpperPageBound(int page) {
        int count = getChildCount();
        int halfScreenSize = Math.min(count, 5);
        int upperPageBound = page + 2;
        upperPageBound = Math.max(upperPageBound, halfScreenSize - 1);
        upperPageBound = Math.min(upperPageBound, count - 1);
        return upperPageBound;
    }

    /**
     * Places a custom widget on the workspace screen nearest the centre. It returns
     * launcher.addCustomWidget's result, or false when that screen has no valid id. The item's own
     * spans go in as the second size array.
     */
    final boolean addWidgetToScreen(ItemInfo2 i, Object data, int aspectRatio[]) {
        int[] aspectRatioW = {
                i.spanX, i.spanY
        };
        boolean defaultRes = false;
        Workspace workspace = launcher.workspace;
        int screen = workspace.getPageNearestToCenterOfScreen();
        if (screen == -1) {
            screen = workspace.getNextPage();
        }
        CellLayout currentScreen = (CellLayout) workspace.getChildAt(screen);
        long container = workspace.getIdForScreen(currentScreen);
        if (container < 0L) {
            return defaultRes;
        }
        // A null aspectRatio becomes {-1, -1} before being passed on.
        if (aspectRatio == null) {
            int[] vCoor = {
                    -1, -1
            };
            aspectRatio = vCoor;
        }
        defaultRes = launcher.addCustomWidget((WidgetItemInfo) data, Favorites.CONTAINER_DESKTOP, container, aspectRatio, aspectRatioW);
        String key = null;
        // Maps the widget type to an analytics key and logs it whether or not the add succeeded.
        // Types 8088 and 8089 share one key, and unlisted types log nothing. Callers in onClick
        // log their own events too, so a successful 8089 or 8092 add sends two events.
        switch (i.widgetType) {
            case 8080:
                key = "KKCleaner";
            break;
            case 8081:
                key = "KKSearch";
            break;
            case 8083:
                key = "KKWeather";
            break;
            case 8087:
                key = "KKFrame";
            break;
            case 8088:
            case 8089:
                key = "KKSwitch";
            break;
            case 8090:
                key = "KKAnalogClock";
            break;
            case 8091:
                key = "KKFreeStyle";
            break;
            case 8092:
                key = "KKBoost";
            break;
            case 8093:
                key = "KKDigitalClock";
            break;
            default:
                break;
            }
            if (key != null) {
                Analytics.logEvent(launcher, "EditModePageView", "Widget_" + key);
            }
            return defaultRes;
    }

    /**
     * Fills one app page with up to mCellCountX × mCellCountY icons. With a 4×3 grid, page 2 holds
     * items 24 to 35, or fewer at the end of the list. Item index 29 lands at slot 5: x = 1, y =
     * 1, and in RTL x becomes 4 - 1 - 1 = 2. The page's old views are removed first, so the method
     * can be called again on the same page.
     */
    private void inflateAppsPage(int page) {
        boolean isRtl = isLayoutRtl();
        int relPage = mCellCountX * mCellCountY;
        int startIndex = 0 + page * relPage;
        int endIndex = Math.min(startIndex + relPage, appItems.size());
        if (page > 0) {
            startIndex = page * relPage;
            endIndex = Math.min(startIndex + relPage, appItems.size());
        }
        final AppPage layout = (AppPage) getPageAt(page);
        layout.removeAllViewsOnPage();
        Resources resource = launcher.getResources();
        for (int i = startIndex; i < endIndex; i++) {
            AppInfo info = null;
            // A failed lookup leaves info null, and that slot is skipped.
            try {
                info = appItems.get(i);
            } catch (Exception e) {

            }
            if (info == null) {
                continue;
            }
            PagedViewIcon icon = (PagedViewIcon) layoutInflater.inflate(R.layout.apps_customize_application, layout,
                    false);
            icon.applyFromApplicationInfo(info, this);
            icon.setOnClickListener(this);
            icon.setOnKeyListener(this);
            icon.setTextColor(resource.getColor(android.R.color.white));
            int index = i - startIndex;
            int x = index % mCellCountX;
            int y = index / mCellCountX;
            if (isRtl) {
                x = mCellCountX - x - 1;
            }
            // The item's list index is passed as the view's id argument.
            layout.addViewToCellLayout(icon, -1, i, new CellLayout.LayoutParams(x, y, 1, 1), false);
        }
        updateLayerTypes();
    }

    /**
     * Passing true, or calling while pages move, hands the work to updateLayerTypes. A stationary
     * call with false resets every page to one layer setting depending on API level, in child
     * order. onPageBeginMoving passes true when not hardware accelerated, and onPageEndMoving
     * passes false when accelerated.
     */
    private void updateHardwareLayers(boolean forChangedPage) {
        boolean isStationary = forChangedPage || isPageMoving() ? true : false;
        if ((isStationary)) {
            updateLayerTypes();
        } else {
            for (int i = 0; i < getPageCount(); i++) {
                View v = getChildAt(i);
                if ((v instanceof CellLayout)) {
                    CellLayout cl = (CellLayout) v;
                    if (Build.VERSION.SDK_INT >= 16) {
                        cl.enableHardwareLayer(false);
                    } else {
                        cl.enableHardwareLayer(true);
                    }
                } else if ((v instanceof WidgetPage)) {
                    WidgetPage wp = (WidgetPage) v;
                    if (Build.VERSION.SDK_INT >= 16) {
                        wp.setLayerType(0, null);
                    } else {
                        wp.setLayerType(2, null);
                    }
                }
            }
        }
    }

    /**
     * Returns how much further pageIndex is from the current (or target) page than a listed load.
     * The loop leaves priority as the distance of the last entry in pageLoadTasks, or
     * Integer.MAX_VALUE when the list is empty, which makes the result 0. Example: current 2, last
     * load at page 5 gives priority 3, so page 6 gives 4 - 3 = 1.
     */
    private int getPagePreloadOffset(int pageIndex) {
        int currentPage = mCurrentPage;
        if (mNextPage >= 0) {
            currentPage = mNextPage;
        }
        int priority = Integer.MAX_VALUE;
        for (AppEntry entry : pageLoadTasks) {
            priority = Math.abs(entry.page - currentPage);
        }
        int pageDiff = Math.abs(pageIndex - currentPage);
        pageDiff = pageDiff - Math.min(pageDiff, priority);
        return pageDiff;
    }

    /**
     * Measures a page at most the content size and at least pageWidth wide, so narrow content
     * still fills a full page slot.
     */
    private void measureWidgetCell(View parent) {
        // The page may be at most the content size.
        int widthSpec = MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.AT_MOST);
        parent.setMinimumWidth(pageWidth);
        parent.measure(widthSpec, heightSpec);
    }

    /**
     * Offset 0 gives priority 1 and any positive offset gives 19, the lowest nice value on
     * Android. Only the page whose offset is 0 (often the current page) loads at the higher
     * priority.
     */
    final int getThreadPriority(int pageIndex) {
        int profile = 0;
        int offset = getPagePreloadOffset(pageIndex);
        if (offset <= 0) {
            profile = 1;
        } else if (offset <= 1) {
            profile = 19;
        } else {
            profile = 19;
        }
        return profile;
    }

    /**
     * Each count rounds up, so 14 widgets at 4 per page gives 4 pages, and an empty list gives 0.
     * The app count depends on mCellCountX and mCellCountY, so it is only correct after onMeasure
     * has set them.
     */
    private void updatePageCounts() {
        widgetPageCount = (int) Math.ceil((float) widgetItems.size() / (widgetColumns * widgetRows));
        appPageCount = (int) Math.ceil((float) appItems.size() / (mCellCountX * mCellCountY));
        wallpaperPageCount = (int) Math.ceil((float) wallpaperItems.size() / (wallpaperColumns * wallpaperRows));
        menuPageCount = 1;
        new StringBuilder("updatePageCounts  mNumAppsPages=").append(appPageCount);
    }

    /**
     * Lays out up to wallpaperColumns × wallpaperRows entries on one wallpaper page. The cell
     * width is what remains after padding and gaps: with a page width of 1000, no padding and gap
     * 5 it is (1000 - 10) / 3 = 330. The loop exits by returning when k reaches the number of
     * visible items.
     */
    private void syncWallpaperPage(int page) {
        int capacity = this.wallpaperColumns * this.wallpaperRows;
        ArrayList<Object> visibleItems = new ArrayList<Object>();
        int gridWidth = (this.pageWidth - this.mPageLayoutPaddingLeft - this.mPageLayoutPaddingRight - (this.wallpaperColumns - 1) * itemGap) / this.wallpaperColumns;
        int gridHeight = (this.pageHeight - this.mPageLayoutPaddingTop - this.mPageLayoutPaddingBottom - (this.wallpaperRows - 1) * itemGap) / this.wallpaperRows;
        int i = page * capacity;
        for (int j = i; j < Math.min(i + capacity, this.wallpaperItems.size()); j++) {
            visibleItems.add(this.wallpaperItems.get(j));
        }
        WidgetPage wallpaperPage = (WidgetPage) getPageAt(page);
        wallpaperPage.setColumnCount(wallpaperPage.getCellCountX());
        Resources resources = this.launcher.getResources();
        for (int k = 0; ; k++) {
            if (k >= visibleItems.size()) {
                return;
            }
            Object item = visibleItems.get(k);
            PagedViewWidget widget = (PagedViewWidget) this.layoutInflater.inflate(R.layout.editmode_wallpaper, wallpaperPage, false);
            if ((item instanceof WallpaperItem)) {
                WallpaperItem wallpaper = (WallpaperItem) item;
                // The preview is decoded from resources right here on the calling thread. Only
                // WallpaperItem entries get a preview, label and tag, and onClick depends on that
                // tag.
                widget.applyPreview(new FastBitmapDrawable(BitmapFactory.decodeResource(getResources(), wallpaper.previewRes)), false);
                TextView nameView = (TextView) widget.findViewById(R.id.widget_name);
                if ((nameView != null)) {
                    nameView.setText(wallpaper.title);
                }
                widget.setLabelColor(resources.getColor(android.R.color.white));
                widget.setTag(item);
            }
            widget.setOnClickListener(this);
            widget.setOnKeyListener(this);
            int column = k % this.wallpaperColumns;
            int row = k / this.wallpaperColumns;
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(row, GridLayout.TOP), GridLayout.spec(column, GridLayout.TOP));
            params.width = gridWidth;
            params.height = gridHeight;
            params.setGravity(8388659);
            // Gaps are added as left and top margins only between cells, so the first column and
            // first row sit flush with the page edge.
            if (column > 0) {
                params.leftMargin = this.itemGap;
            }
            if (row > 0) {
                params.topMargin = this.itemGap;
            }
            wallpaperPage.addView(widget, params);
        }
    }

    /**
     * Once pages exist, pending loads are dropped and the pages rebuilt. Before the first data
     * measure, only a layout is requested, so onMeasure does the first build.
     */
    private void refreshPageData() {
        updatePageCounts();
        if (isDataReady()) {
            cancelPendingLoads();
            this.invalidatePageData();
        } else {
            requestLayout();
        }
    }

    /**
     * Cancels every load, marks its page dirty so it is synced again, and empties widget pages
     * that may hold half-applied previews. The deferred queues are cleared too, since they belong
     * to the cancelled loads.
     */
    private void cancelPendingLoads() {
        Iterator<AppEntry> iter = pageLoadTasks.iterator();
        while (iter.hasNext()) {
            AppEntry entry = iter.next();
            entry.cancel(false);
            iter.remove();
            mDirtyPageContent.set(entry.page, true);

            View widget = getPageAt(entry.page);
            if (widget instanceof WidgetPage) {
                WidgetPage wp = (WidgetPage) widget;
                wp.removeAllViewsOnPage();
            }
        }
        deferredBitmapTasks.clear();
        deferredRunnables.clear();
    }

    /**
     * Gives a hardware layer to the visible pages plus one neighbour, and removes layers from all
     * others. Example: with 6 pages and only page 3 visible, page 4 becomes the secondary and the
     * range is 3 to 4; with only page 5 visible, page 4 is used instead. When two or more pages
     * are visible, the secondary is firstVisible + 1. Does nothing below API 16.
     */
    final void updateLayerTypes() {
        if (Build.VERSION.SDK_INT < 16) {
            return;
        }
        int count = getChildCount();
        getVisiblePages(mTempVisiblePagesRange);
        int firstVisible = mTempVisiblePagesRange[0];
        int lastVisible = mTempVisiblePagesRange[1];
        int secondary = -1;
        if (firstVisible == lastVisible) {
            if (lastVisible < count - 1) {
                secondary = lastVisible + 1;
                lastVisible = secondary;
            } else if (firstVisible > 0) {
                secondary = firstVisible - 1;
                firstVisible = secondary;
            }
        } else {
            secondary = firstVisible + 1;
        }
        // Every layer outside the range is removed in a full pass before any new one is created,
        // so old and new layers are not held together. Pages inside the range keep a layer only if
        // they are the secondary or shouldDrawChild accepts them.
        for (int i = 0; i < count; i++) {
            View child = getPageAt(i);
            if (firstVisible > i || i > lastVisible || (i != secondary && !shouldDrawChild(child))) {
                child.setLayerType(0, null);
            }
        }
        for (int i = 0; i < count; i++) {
            View child = getPageAt(i);
            if (firstVisible <= i && i <= lastVisible && (i == secondary || shouldDrawChild(child))) {
                if (child.getLayerType() != 2) {
                    child.setLayerType(2, null);
                }
            }
        }
    }

    /**
     * Clears every page and cancels loads. Widget pages are marked dirty for resync; app pages are
     * only emptied.
     */
    public final void invalidateAllPages() {
        cancelPendingLoads();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View page = getPageAt(i);
            if ((page instanceof WidgetPage)) {
                WidgetPage wp = (WidgetPage) page;
                wp.removeAllViewsOnPage();
                mDirtyPageContent.set(
                        i, true);
            } else if ((page instanceof AppPage)) {
                AppPage ap = (AppPage) page;
                ap.removeAllViewsOnPage();
            }
        }
    }

    /**
     * Changing the type resets to page 0, while setting the same type again rebuilds around the
     * current page.
     */
    public final void setContentType(int type) {
        int newPage;
        if (this.contentType != type) {
            newPage = 0;
        } else {
            newPage = getCurrentPage();
        }
        this.contentType = type;
        invalidatePageData(newPage, false);
    }

    /**
     * Runs on a short press of a widget entry. Any earlier pending widget is cleared first. For a
     * system widget, a new AppWidgetItemInfo is built from the tag and kept as the pending widget.
     * Other entry types do nothing here.
     */
    @Override
    public final void onShortPress(View view) {
        if (pendingWidgetInfo != null) {
            clearPendingWidget(false);
        }
        ItemInfo3 tag = (ItemInfo3) view.getTag();
        ItemInfo3 dragObject;
        if ((tag instanceof AppWidgetItemInfo)) {
            dragObject = new AppWidgetItemInfo((AppWidgetItemInfo) view.getTag());
            pendingWidgetInfo = (AppWidgetItemInfo) dragObject;
            AppWidgetProviderInfo info = pendingWidgetInfo.providerInfo;
            Bundle d = null;
            if (Build.VERSION.SDK_INT >= 17) {
                // On API 17 and above, the size range in widgetPadding is read back through the
                // option keys as min width (left), min height (top), max width (right) and max
                // height (bottom). The default widget padding is subtracted from each.
                WidgetSizeUtils.getWidgetSizeRanges(launcher, pendingWidgetInfo.spanX, pendingWidgetInfo.spanY, widgetPadding);
                Rect padding = AppWidgetHostView.getDefaultPaddingForWidget(launcher, pendingWidgetInfo.componentName, null);
                float density = getResources().getDisplayMetrics().density;
                // The padding is in pixels and is converted to dp by dividing by density. For
                // example, 16 px of left plus right padding at density 2 gives an xpad of 8.
                int xpad = (int) ((padding.left + padding.right) / density);
                int ypad = (int) ((padding.top + padding.bottom) / density);

                d = new Bundle();
                d.putInt("appWidgetMinWidth", widgetPadding.left - xpad);
                d.putInt("appWidgetMinHeight", widgetPadding.top - ypad);
                d.putInt("appWidgetMaxWidth", widgetPadding.right - xpad);
                d.putInt("appWidgetMaxHeight", widgetPadding.bottom - ypad);
            }
            // A provider with a configure activity only stores the options for later. Otherwise
            // state 0 is set and bind and add runnables are posted, which clearPendingWidget
            // removes if the press is cleaned up before they run.
            if (info.configure != null) {
                pendingWidgetInfo.bindOptions = d;
            } else {
                pendingWidgetState = 0;
                pendingConfigRunnable = new WidgetBindRunnable(this, d, pendingWidgetInfo);
                post(pendingConfigRunnable);
                pendingAddRunnable = new WidgetViewAddRunnable(this, info, pendingWidgetInfo);
                post(pendingAddRunnable);
            }
        }
    }

    /**
     * Must be called before the view is measured or clicked. The one receiver is registered four
     * times, once per action, and unregisterWidgetReceiver removes all of those registrations with
     * a single unregister call.
     */
    public final void attachLauncher(Launcher launcher, DragController dragController) {
        this.launcher = launcher;
        this.dragController = dragController;
        this.launcher.registerReceiver(this.widgetAddReceiver, new IntentFilter(RahmenWidget.ACTION_SELECT_RAHMEN));
        this.launcher.registerReceiver(this.widgetAddReceiver, new IntentFilter(
                ContactWidget.actionSelectContact));
        this.launcher.registerReceiver(this.widgetAddReceiver, new IntentFilter("com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CREATE"));
        this.launcher.registerReceiver(this.widgetAddReceiver, new IntentFilter("action_clock_view_update"));
    }

    /**
     * Only one icon is tracked as pressed. The previous one has its drawable state reset before
     * being replaced.
     */
    @Override
    public final void iconPressed(PagedViewIcon pagedViewIcon) {
        if (pressedIcon != null) {
            pressedIcon.resetDrawableState();
        }
        pressedIcon = pagedViewIcon;
    }

    /**
     * Copies the given apps, then puts five special entries in front. Each is inserted at index 0
     * in reverse, so the final order is 256, 257, 258, 259, 261, followed by the apps. A null list
     * changes nothing and triggers no refresh.
     */
    public final void setAppList(ArrayList<AppInfo> appList) {
        if (appList != null) {
            if (appItems != null) {
                appItems.clear();
                appItems.addAll(appList);
            } else {
                appItems = new ArrayList<AppInfo>(appList);
            }
            // 添加工具箱
            AppInfo viewinfo = new AppInfo();
            viewinfo.title = this.getResources().getString(R.string.tool_box_widget_title);
            viewinfo.iconBitmap = BitmapFactory
                    .decodeResource(this.getResources(), R.drawable.edit_mode_tool_box_preview);
            viewinfo.specialItemId = 261;
            appItems.add(0, viewinfo);

            AppInfo appInfo = new AppInfo();
            appInfo.title = this.getResources().getString(R.string.editmode_mostuse_folder_title);
            appInfo.iconBitmap = BitmapFactory
                    .decodeResource(this.getResources(), R.drawable.edit_mode_most_use_folder_preview);
            appInfo.specialItemId = 259;
            appItems.add(0, appInfo);

            // 私有加密文件夹
            AppInfo private_viewinfo = new AppInfo();
            private_viewinfo.title = this.getResources().getString(R.string.editmode_private_folder_title);
            private_viewinfo.iconBitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.edit_mode_private_folder_preview);
            private_viewinfo.specialItemId = 258;
            appItems.add(0, private_viewinfo);

            // 超级文件夹
            AppInfo super_viewinfo = new AppInfo();
            super_viewinfo.title = this.getResources().getString(R.string.editmode_super_folder_title);
            super_viewinfo.iconBitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.edit_mode_super_folder_preview);
            super_viewinfo.specialItemId = 257;
            appItems.add(0, super_viewinfo);

            AppInfo newviewInfo = new AppInfo();
            newviewInfo.title = this.getResources().getString(R.string.pref_folder_title);
            newviewInfo.iconBitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.edit_mode_folder_preview);
            newviewInfo.specialItemId = 256;
            appItems.add(0, newviewInfo);
            refreshPageData();
        }
    }

    public final int getPageContentWidth() {
        return this.pageWidth;
    }

    /**
     * Returns false only when the base class refuses the drag or a widget entry can't produce a
     * drag bitmap. Any view that is neither an icon nor a widget entry still returns true. Icons
     * hand the drag to the workspace. Widget entries build a drag bitmap and start a copy drag
     * here.
     */
    @Override
    protected final boolean beginDragging(View view) {
        if (!(super.beginDragging(view))) {
            return false;
        }
        if ((view instanceof PagedViewIcon)) {
            this.launcher.workspace.onDragStartedWithItem(view);
            this.launcher.workspace.beginDragShared(view, this);
        } else if ((view instanceof PagedViewWidget)) {
            boolean result = false;
            widgetDragging = true;
            int[] size = null;
            ImageView imageView = (ImageView) view.findViewById(R.id.widget_preview);
            ItemInfo3 itemInfo = (ItemInfo3) view.getTag();
            Point dragOffset = null;
            Bitmap masterBitmap = null;
            float scaleFactor = 1.0F;
            // An entry whose preview has not loaded yet can't be dragged, and the drag flag is
            // cleared again.
            if (imageView.getDrawable() == null) {
                widgetDragging = false;
                return result;
            } else if ((itemInfo instanceof AppWidgetItemInfo)) {
                // System widgets can only be dragged after onShortPress has set up the pending
                // info; the drag uses that info instead of the view's tag.
                if (pendingWidgetInfo == null) {
                    return result;
                }
                AppWidgetItemInfo widgetItem = pendingWidgetInfo;
                int spanX = widgetItem.spanX;
                int spanY = widgetItem.spanY;
                size = this.launcher.workspace.estimateItemSize(spanX, spanY, true);
                FastBitmapDrawable drawableX = (FastBitmapDrawable) imageView.getDrawable();
                int maxWidth = size[0];
                // The drag size is the workspace estimate, capped at 1.25 times the preview's
                // size. A 200×100 preview with a 300×300 estimate gives 250×125.
                size[1] = Math.min((int) (1.25F * drawableX.getIntrinsicHeight()), size[1]);
                size[0] = Math.min((int) (1.25F * drawableX.getIntrinsicWidth()), maxWidth);
                int[] cellSpan = new int[1];
                Slog.log("apply_widget", "apply_widget_00");
                masterBitmap = this.widgetPreviewLoader.generateWidgetPreview(widgetItem.componentName, widgetItem.previewImage,
                        widgetItem.icon, spanX, spanY, size[0], null, cellSpan);
                int newSize = Math.min(cellSpan[0], this.widgetPreviewLoader.maxWidthForWidgetPreview(spanX));
                // scaleFactor maps the generated bitmap to the allowed width. If that width is
                // narrower than the shown preview, the drag is offset by half the difference: a
                // 200 px preview and 160 px allowed width give an x offset of 20.
                scaleFactor = newSize / (float) masterBitmap.getWidth();
                if (newSize < drawableX.getIntrinsicWidth()) {
                    int offset = (drawableX.getIntrinsicWidth() - newSize) / 2;
                    dragOffset = new Point(offset, 0);
                }
                itemInfo = widgetItem;
            } else if ((itemInfo instanceof WidgetItemInfo)) {
                WidgetItemInfo widgetItem = (WidgetItemInfo) view.getTag();
                int spanX = itemInfo.spanX;
                int spanY = itemInfo.spanY;
                size = this.launcher.workspace.estimateItemSize(spanX, spanY, true);
                FastBitmapDrawable drawableX = (FastBitmapDrawable) imageView.getDrawable();
                int maxWidth = size[0];
                size[1] = Math.min((int) (1.25F * drawableX.getIntrinsicHeight()), size[1]);
                size[0] = Math.min((int) (1.25F * drawableX.getIntrinsicWidth()), maxWidth);
                int[] cellSpan = new int[1];
                Slog.log("apply_widget", "apply_widget_00");
                masterBitmap = this.widgetPreviewLoader.generateWidgetPreview(new ComponentName(this.launcher, Launcher.class), WidgetCatalog.getPreviewDrawable(widgetItem.customWidget), R.mipmap.ic_launcher_home, spanX, spanY, size[0], null, cellSpan);
                if (masterBitmap == null) {
                    return result;
                }
                int newSize = Math.min(cellSpan[0], this.widgetPreviewLoader.maxWidthForWidgetPreview(spanX));
                scaleFactor = newSize / (float) masterBitmap.getWidth();
                if (newSize < drawableX.getIntrinsicWidth()) {
                    int offset = (drawableX.getIntrinsicWidth() - newSize) / 2;
                    dragOffset = new Point(offset, 0);
                }
            } else {
                ActivityItemInfo appInfo = (ActivityItemInfo) view.getTag();
                Drawable icon = this.iconCache.getFullResIcon(appInfo.activityInfo);
                // For activity entries, the full-resolution icon is drawn into a new bitmap at its
                // natural size, and the entry is treated as one cell.
                masterBitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                this.scratchCanvas.setBitmap(masterBitmap);
                this.scratchCanvas.save();
                IconCache3.renderDrawableToBitmap(icon, masterBitmap, 0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                this.scratchCanvas.restore();
                this.scratchCanvas.setBitmap(null);
                itemInfo.spanY = 1;
                itemInfo.spanX = 1;
            }
            boolean canRemove = true;
            if (itemInfo instanceof AppWidgetItemInfo) {
                AppWidgetItemInfo widgetInfo = (AppWidgetItemInfo) itemInfo;
                // A system widget without its own preview image starts its drag with canRemove
                // false.
                if (widgetInfo.previewImage == 0) {
                    canRemove = false;
                }
            }
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(masterBitmap, masterBitmap.getWidth(), masterBitmap.getHeight(), false);
            this.launcher.showEditPanel(false);
            this.launcher.workspace.onDragStartedWithItem(itemInfo, scaledBitmap, canRemove);
            // The drag is a copy, so the catalog entry stays in the panel.
            this.dragController.startDrag(imageView, masterBitmap, this, itemInfo, DragController.DRAG_ACTION_COPY, dragOffset, scaleFactor);
            // Both bitmaps are recycled as soon as the drag has started, so nothing called above
            // may keep drawing from them.
            scaledBitmap.recycle();
            masterBitmap.recycle();
        }
        return true;
    }

    /**
     * While a widget drag is running, the pending widget is left for onDropCompleted to resolve.
     */
    @Override
    public final void cleanUpShortPress() {
        if (!widgetDragging) {
            clearPendingWidget(false);
        }
    }

    /**
     * Exceptions from unregistering, for example when nothing was registered, are swallowed.
     */
    public final void unregisterWidgetReceiver() {
        try {
            this.launcher.unregisterReceiver(this.widgetAddReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Uses the target page while scrolling and shows it 1-based. Page 0 of 3 formats with (1, 3).
     * Any content type outside the four known ones throws.
     */
    @Override
    protected String getCurrentPageDescription() {
        int page;
        if (this.mNextPage != -1) {
            page = this.mNextPage;
        } else {
            page = mCurrentPage;
        }
        int stringId;
        int count;
        if (contentType == ContentType.APPLICATIONS) {
            stringId = R.string.apps_customize_apps_scroll_format;
            count = appPageCount;
        } else if (contentType == ContentType.WIDGETS) {
            stringId = R.string.apps_customize_widgets_scroll_format;
            count = widgetPageCount;
        } else if (contentType == ContentType.WALLPAPERS) {
            stringId = R.string.wallpapers_tab_label;
            count = wallpaperPageCount;
        } else {
            if (contentType != ContentType.MENU) {
                throw new RuntimeException("Invalid ContentType");
            }
            stringId = R.string.menu_tab_label;
            count = menuPageCount;
        }
        String format = getContext().getString(stringId);
        Object[] args = new Object[2];
        page++;
        args[0] = page;
        args[1] = count;
        return String.format(format, args);
    }

    @Override
    public View getPageAt(int index) {
        return getChildAt(indexToPage(index));
    }

    /**
     * Reverses the child order: with 3 children, page 0 is child 2 and page 2 is child 0.
     */
    @Override
    protected int indexToPage(int indexInOrderedChildren) {
        return getChildCount() - indexInOrderedChildren - 1;
    }

    @Override
    protected void init() {
        super.init();
        mCenterPagesVertically = false;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        super.onChildViewAdded(parent, child, false);
    }

    /**
     * Icon clicks either run a special entry, picked by specialItemId when itemType is 1, or add
     * the app as a shortcut. Widget-entry clicks dispatch on the widget type or the wallpaper id,
     * then play a short bounce on the preview.
     */
    @Override
    public void onClick(View v) {
        if ((v instanceof PagedViewIcon)) {
            AppInfo appInfo = (AppInfo) v.getTag();
            if (appInfo.itemType == 1) {
                if (appInfo.specialItemId == 256) {
                    ChoseAppsActivity.start(this.launcher, new ArrayList<ComponentName>(), LauncherSettings.getHiddenApps(this.launcher), this.launcher.getString(R.string.select_drawer_folder_apps_title), 35);
                    Analytics.logEvent(this.launcher, "EditModePageView", "Apps_Folder");
                } else if (appInfo.specialItemId == 257) {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.launcher);
                    // The first time, only the intro dialog is shown, and it can't be cancelled or
                    // dismissed by tapping outside. The chooser starts only when the flag was
                    // already set and the pref_super_folder preference is false.
                    boolean isIntro = sp.getBoolean(introPrefKey, false);
                    if (!isIntro) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.launcher, R.style.HoloLightAlertDialog);
                        builder.setTitle(R.string.editmode_super_folder_title).setMessage(R.string.super_folder_intro_text);
                        builder.setNegativeButton(R.string.got_it, new IntroDialogClickListener(this));
                        AlertDialog introDialog = builder.create();
                        introDialog.setCancelable(false);
                        introDialog.setCanceledOnTouchOutside(false);
                        introDialog.show();
                    } else {
                        isIntro = true;
                    }

                    if (isIntro && !PackageUtils.getBooleanPref(launcher, "pref_super_folder")) {
                        SettingsActivity.logEvent("EditModePagedView", "AddSuperFolder", launcher);
                        ChoseAppsActivity.start(this.launcher, new ArrayList<ComponentName>(), LauncherSettings.getHiddenApps(this.launcher), this.launcher.getString(R.string.select_drawer_folder_apps_title), 36);
                    }
                    Analytics.logEvent(this.launcher, "EditModePageView", "Apps_Superfolder");
                } else if (appInfo.specialItemId == 258) {
                    //判断是否打开了隐私应用
                    boolean isEnable = LauncherSettings.isPrivateFolderEnabled(this.launcher);
                    // The private folder needs the feature to be enabled and no private folder to
                    // exist yet. Only then does the chooser open, with request code 69 and the
                    // stored private apps preselected.
                    if (!isEnable) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.launcher, R.style.HoloLightAlertDialog);
                        builder.setTitle(R.string.notice);
                        builder.setMessage(R.string.private_folder_enable_dialog_msg);
                        builder.setPositiveButton(this.launcher.getString(R.string.ok), null);
                        builder.show();
                    } else {
                        boolean isHave = LauncherModel.hasPrivateFolder();
                        if (isHave) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this.launcher, R.style.HoloLightAlertDialog);
                            builder.setTitle(R.string.notice);
                            builder.setMessage(R.string.private_folder_ishave_dialog_msg);
                            builder.setPositiveButton(this.launcher.getString(R.string.got_it), null);
                            builder.show();
                        } else {
                            ChoseAppsActivity.start(this.launcher, PackageUtils.toComponentNames(LauncherSettings.getPrivateFolderApps(this.launcher)), null, launcher.getString(R.string.pref_common_select_application_title), 69);
                        }
                    }
                    Analytics.logEvent(this.launcher, "EditModePageView", "Apps_PrivateFolder");
                } else if (appInfo.specialItemId == 259) {
                    //判断是否已经有应用了
                    boolean isHave = LauncherModel.hasMostUsedFolder();
                    if (isHave) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.launcher, R.style.HoloLightAlertDialog);
                        builder.setTitle(R.string.notice);
                        builder.setMessage(R.string.mostuse_folder_ishave_dialog_msg);
                        builder.setPositiveButton(this.launcher.getString(R.string.got_it), null);
                        builder.show();
                    } else {
                        // Creates the folder in a free cell of the screen nearest the centre and
                        // marks it with item type -3. If the screen id is invalid nothing happens,
                        // and if the screen is full the out-of-space message is shown.
                        List<String> appPkgList = HiddenAppsStore.getInstance(launcher).getAppList();
                        //文件夹在当前页上
                        Workspace workspace = launcher.workspace;
                        int screen = workspace.getPageNearestToCenterOfScreen();
                        if (screen == -1) {
                            screen = workspace.getNextPage();
                        }
                        CellLayout currentScreen = (CellLayout) workspace.getChildAt(screen);
                        long container = workspace.getIdForScreen(currentScreen);
                        if (container >= 0) {
                            int[] vacant = new int[2];
                            boolean found = currentScreen.getVacantCell(vacant, 1, 1);
                            if (found) {
                                int cellX = vacant[0];
                                int cellY = vacant[1];
                                FolderIcon fi = launcher.addFolder(currentScreen, container, cellX, cellY);
                                fi.getInfo().itemType = -3;

                                String exceptPackages = LauncherSettings.getHiddenApps(this.launcher);
                                String exceptActivities = LauncherSettings.getPrivateFolderApps(this.launcher);

                                // The stored list is walked from the end. Blank entries are
                                // skipped, as are apps whose package, followed by ';', appears in
                                // the hidden-apps string or whose flattened component, followed by
                                // ';', appears in the private-folder string.
                                for (int i = appPkgList.size() - 1; i >= 0; i--) {
                                    if (appPkgList.get(i).isEmpty()) continue;
                                    final ComponentName cn = ComponentName.unflattenFromString(appPkgList.get(i));
                                    AppInfo2 information = new AppInfo2(cn, iconCache);
                                    if (exceptPackages.contains(cn.getPackageName()+";") || exceptActivities.contains(cn.flattenToString()+";")) continue;
                                    fi.addItem(information);
                                }
                                // If nothing from the stored list was added, the folder is filled
                                // instead with app items of the dock, leaving out
                                // hidden apps and items without a component.
                                if (fi.getInfo().contents.size() == 0) {
                                    for (int i = 0; i < LauncherModel.workspaceItems.size(); i++) {
                                        ItemInfo info = LauncherModel.workspaceItems.get(i);
                                        if (info instanceof AppInfo2) {
                                            if (info.container == Favorites.CONTAINER_HOTSEAT && (!launcher.isHiddenApp((AppInfo2) info)) && info.getIntent() != null && info.getIntent().getComponent() != null) {
                                                fi.addItem(new AppInfo2(info.getIntent().getComponent(), iconCache));
                                            }
                                        }
                                    }
                                }
                                // Every item gathered, from either source, is written to the
                                // database under the folder's id, and the folder record is then
                                // updated.
                                for (AppInfo2 item : fi.getInfo().contents) {
                                    LauncherModel.addItemToDatabase(launcher, item, fi.getInfo().id, 0, -1, -1);
                                }
                                LauncherModel.updateItemInDatabase(launcher, fi.getInfo());
                            } else {
                                launcher.showOutOfSpaceMessage(false);
                            }
                        }
                    }
                } else if (appInfo.specialItemId == 261) {
                    // Builds seven tool entries, each with a tool intent keyed by a fixed name,
                    // and hands them to the launcher's tool box.
                    Resources res = launcher.getResources();
                    ArrayList<AppInfo2> apps = new ArrayList<AppInfo2>();
                    // 应用管理器
                    AppInfo2 info = new AppInfo2();
                    info.iconBitmap = LauncherFlags.createIconBitmap(res.getDrawable(R.drawable.ic_tool_box_app_manage), this.launcher);

                    info.title = res.getString(R.string.menu_appsmanager);
                    info.intent = PackageUtils.createToolIntent(launcher.getPackageName(), "kk_apps_manager");
                    apps.add(info);

                    info = new AppInfo2();
                    info.iconBitmap = LauncherFlags.createIconBitmap(res.getDrawable(R.drawable.ic_tool_box_data_usage), launcher);
                    info.title = res.getString(R.string.switch_apnswitch);
                    info.intent = PackageUtils.createToolIntent(launcher.getPackageName(), "kk_usage_data");
                    apps.add(info);
                    // 使用指南
                    info = new AppInfo2();
                    info.iconBitmap = LauncherFlags.createIconBitmap(res.getDrawable(R.drawable.ic_user_guide), launcher);
                    info.title = res.getString(R.string.help_app_name);
                    info.intent = PackageUtils.createToolIntent(launcher.getPackageName(), "kk_help");
                    apps.add(info);
                    // 九键启动
                    info = new AppInfo2();
                    info.iconBitmap = LauncherFlags.createIconBitmap(res.getDrawable(R.drawable.tnine_search), launcher);
                    info.title = res.getString(R.string.t9_search);
                    info.intent = PackageUtils.createToolIntent(launcher.getPackageName(), "kk_t9_search");
                    apps.add(info);

                    //圆角
                    info = new AppInfo2();
                    info.iconBitmap = LauncherFlags.createIconBitmap(res.getDrawable(R.drawable.icon_round_corner), launcher);
                    info.title = res.getString(R.string.round_corner);
                    info.intent = PackageUtils.createToolIntent(launcher.getPackageName(), "round_corner");
                    apps.add(info);

                    //文件夹分类
                    info = new AppInfo2();
                    info.iconBitmap = LauncherFlags.createIconBitmap(res.getDrawable(R.drawable.ic_auto_folder), launcher);
                    info.title = res.getString(R.string.classify_folder);
                    info.intent = PackageUtils.createToolIntent(launcher.getPackageName(), "classify_folder");
                    apps.add(info);
                    //隐藏应用
                    info = new AppInfo2();
                    info.iconBitmap = LauncherFlags.createIconBitmap(res.getDrawable(R.drawable.hide_app), launcher);
                    info.title = res.getString(R.string.menu_hide_app);
                    info.intent = PackageUtils.createToolIntent(launcher.getPackageName(), "hide_apps");
                    apps.add(info);

                    launcher.showToolBox(apps);
                }
            } else {
                // A plain app entry becomes a desktop shortcut in the first free 1×1 cell of the
                // screen nearest the centre.
                Intent intent = appInfo.intent;
                Workspace workspace = launcher.workspace;
                int screen = workspace.getPageNearestToCenterOfScreen();
                if (screen == -1) {
                    screen = workspace.getNextPage();
                }
                CellLayout currentScreen = (CellLayout) workspace.getChildAt(screen);
                long container = workspace.getIdForScreen(currentScreen);
                if (container >= 0) {
                    int[] vacant = new int[2];
                    boolean found = currentScreen.getVacantCell(vacant, 1, 1);
                    if (found) {
                        int cellX = vacant[0];
                        int cellY = vacant[1];
                        launcher.addShortcut(intent, Favorites.CONTAINER_DESKTOP, container, cellX, cellY);
                    } else {
                        launcher.showOutOfSpaceMessage(false);
                    }
                }
            }

        } else if ((v instanceof PagedViewWidget)) {
            Object tag = v.getTag();
            if ((tag instanceof WidgetItemInfo)) {
                WidgetItemInfo w = (WidgetItemInfo) tag;
                try {
                    ItemInfo2 item = w.customWidget;
                    // The picker types -1000, -1001, -1002 and -1005 open choosers or the market
                    // instead of placing anything. syncPageItems gives these entries no long-press
                    // drag.
                    if (item.widgetType == -1000) {
                        launcher.showSystemWidgetPicker();
                        Analytics.logEvent(launcher, "EditModePageView", "Widget_SystemWidget");
                    } else if (item.widgetType == -1001) {
                        launcher.showSystemActionPicker();
                        Analytics.logEvent(launcher, "EditModePageView", "Widget_SystemAction");
                    } else if (item.widgetType == -1002) {
                        LauncherActions.addShortcutToScreen(launcher, launcher.workspace);
                        Analytics.logEvent(launcher, "EditModePageView", "Widget_KKShortcut");
                    } else if (item.widgetType == -1005) {
                        PackageUtils.openMarket(
                                (Context) launcher, "com.norvemex.s10plus.launcher.s10lite.calendar");
                        Analytics.logEvent(launcher, "EditModePageView", "Widget_NoKKCalendarWidget");
                    } else if (item.widgetType == 8087) {
                        // These types first check that the screen has room, then launch a
                        // selection activity with a fresh item id from the provider. Nothing is
                        // placed on the workspace here.
                        lastWidgetItem = (WidgetItemInfo) tag;
                        boolean emptyCell = hasVacantCellNearCenter(lastWidgetItem.spanX, lastWidgetItem.spanY, lastWidgetItem.spanX, lastWidgetItem.spanY);
                        if (emptyCell) {
                            SelectRahmenActivity.launch(launcher, (int) LauncherAppState.getLauncherProvider().generateNewItemId(), false);
                        }

                    } else if (item.widgetType == 8088) {
                        lastWidgetItem = (WidgetItemInfo) tag;
                        // Only the 8088 check uses the entry's minimum span; the other selection
                        // types require the full span.
                        boolean emptyCell = hasVacantCellNearCenter(lastWidgetItem.spanX, lastWidgetItem.spanY, lastWidgetItem.minSpanX, lastWidgetItem.minSpanY);
                        if (emptyCell) {
                            ContactsSelectActivity.launch(launcher, (int) LauncherAppState.getLauncherProvider().generateNewItemId(), false, false);
                        }
                    } else if (item.widgetType == 8089) {
                        boolean added = this.addWidgetToScreen(((WidgetItemInfo) tag).customWidget, (WidgetItemInfo) tag, null);
                        if (added) {
                            Analytics.logEvent(launcher, "EditModePageView", "Widget_KKSwitchWidget");
                        }
                    } else if (item.widgetType == 8091) {
                        lastWidgetItem = (WidgetItemInfo) tag;
                        boolean emptyCell = hasVacantCellNearCenter(lastWidgetItem.spanX, lastWidgetItem.spanY, lastWidgetItem.spanX, lastWidgetItem.spanY);
                        if (emptyCell) {
                            FreeStyleSelectStyleActivity.startSelectStyle(launcher, (int) LauncherAppState.getLauncherProvider().generateNewItemId(), false);
                        }
                    } else if (item.widgetType == 8090) {
                        lastWidgetItem = (WidgetItemInfo) tag;
                        boolean emptyCell = hasVacantCellNearCenter(lastWidgetItem.spanX, lastWidgetItem.spanY, lastWidgetItem.spanX, lastWidgetItem.spanY);
                        if (emptyCell) {
                            ClockSettingActivity.start(launcher, 101, false);
                        }
                    } else if (item.widgetType == 8092) {
                        // After a successful add, a broadcast is sent and the event is logged; a
                        // failed add does neither.
                        boolean added = this.addWidgetToScreen(((WidgetItemInfo) tag).customWidget, (WidgetItemInfo) tag, null);
                        if (added) {
                            Intent cleaner_clean_intent = new Intent("com.norvemex.s10plus.launcher.s10lite.launcher.ACTION_KK_BOOST_CLEAR_UPDATA");
                            launcher.sendBroadcast(cleaner_clean_intent);
                            Analytics.logEvent(launcher, "EditModePageView", "Widget_KKBoost");
                        }
                    } else {
                        this.addWidgetToScreen(item, (WidgetItemInfo) tag, null);
                    }

                } catch (Exception e) {

                }
            } else if ((tag instanceof WallpaperItem)) {
                try {
                    WallpaperItem wallpaper = (WallpaperItem) tag;
                    // Wallpaper ids 48 to 54 each run a different action. Ids 51 to 53 only offer
                    // the market when a package is missing and log which id was tapped. Unknown
                    // ids do nothing.
                    switch (wallpaper.id) {
                        case 48:
                            launcher.pickWallpaper();
                            Analytics.logEvent(launcher, "EditModePageView", "Wallpaper_SystemGird");
                        break;
                        case 49: {
                            Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
                            launcher.startActivity(Intent.createChooser(intent,
                                    launcher.getString(R.string.select_wallpaper)));
                            Analytics.logEvent(launcher, "EditModePageView", "Wallpaper_SystemList");
                        break;
                        }
                        case 50: {
                            ColorPickerPreference preference = new ColorPickerPreference(this.launcher, null);
                            preference.setKey("pref_desktop_kk_color_wallpaper");
                            preference.setColor(LauncherSettings.getColorWallpaper(this.launcher));
                            Preference.OnPreferenceChangeListener l = new IconSizePreferenceListener(this);
                            preference.setOnPreferenceChangeListener(l);
                            preference.showDialog();
                            Analytics.logEvent(launcher, "EditModePageView", "Wallpaper_KKColor");
                        break;
                        }
                        case 51:
                        case 52:
                        case 53:
                        if (!PackageUtils.isPackageInstalled(launcher, "com.norvemex.s10plus.launcher.s10lite.wallpaper")) {
                            PackageUtils.openMarket((Context) launcher, "com.norvemex.s10plus.launcher.s10lite.wallpaper");
                        }
                        if (wallpaper.id == 51) {
                            Analytics.logEvent(launcher, "EditModePageView", "Wallpaper_BlurLive");
                            break;
                        }
                        if (wallpaper.id == 52) {
                            Analytics.logEvent(launcher, "EditModePageView", "Wallpaper_MultiLive");
                            break;
                        }
                        if (wallpaper.id == 53) {
                            Analytics.logEvent(launcher, "EditModePageView", "Wallpaper_ParallaxLive");
                        }
                        break;
                        case 54:
                        PackageUtils.setLiveWallpaper(launcher, TransparentWpaperService.class);
                        Analytics.logEvent(launcher, "EditModePageView", "Wallpaper_TransLive");
                        break;
                        default:
                        break;
                    }
                } catch (Exception e) {

                }

            }

            // Every widget-entry click bounces the preview: up by the dragViewOffsetY dimension
            // over 125 ms, then back to 0 over 100 ms.
            final float dragScale = getResources().getDimensionPixelSize(R.dimen.dragViewOffsetY);
            ImageView widgetPreview = (ImageView) v.findViewById(R.id.widget_preview);

            AnimatorSet anim = AnimatorUtils.createAnimatorSet();
            ValueAnimator travelUp = AnimatorUtils.ofFloat(widgetPreview, "translationY",
                    new float[]{dragScale});
            travelUp.setDuration(125);

            ValueAnimator drop = AnimatorUtils.ofFloat(widgetPreview,
                    "translationY", new float[] {
                            0f
                    });
            drop.setDuration(100);

            anim.play(travelUp).before(drop);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.start();
            if (tag instanceof AppWidgetItemInfo) {
                AppWidgetItemInfo widget = (AppWidgetItemInfo) tag;
                // For system widgets from two specific packages, a hint toast is shown. The
                // previous hint is cancelled first so toasts don't queue up.
                if (TextUtils.equals(widget.componentName.getPackageName(), "com.norvemex.s10plus.launcher.s10lite.superwidget") || TextUtils.equals(widget.componentName.getPackageName(), "com.norvemex.s10plus.launcher.s10lite.widget")) {
                    if (hintToast != null) {
                        hintToast.cancel();
                    }
                    hintToast = Toast.makeText(launcher, R.string.long_press_widget_to_add, Toast.LENGTH_SHORT);
                    hintToast.show();
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Loads for a detached view are cancelled so their results never reach pages that are
        // gone.
        super.onDetachedFromWindow();
        cancelPendingLoads();
    }

    /**
     * Fling-to-delete is unsupported, so that path does nothing. Spring-loaded mode is left unless
     * the drop succeeded on the workspace or a delete target. A failed drop on the workspace shows
     * the out-of-space message only when the item's span fits nowhere on the current screen.
     */
    @Override
    public void onDropCompleted(View target, DragObject2 d, boolean flingToDelete, boolean success) {
        if (!flingToDelete) {
            if (!success || (target != launcher.workspace && !(target instanceof DeleteDropTarget))) {
                launcher.exitSpringLoadedDragMode();
            }

            launcher.unlockScreenOrientation(false, false);
            if (!success) {
                boolean showOutOfSpaceMessage = false;
                if (target instanceof Workspace) {
                    int currentPage = launcher.getCurrentWorkspaceScreen();
                    CellLayout layout = (CellLayout) ((Workspace) target).getChildAt(currentPage);
                    ItemInfo itemInfo = (ItemInfo) d.dragInfo;
                    if (layout != null) {
                        layout.calculateSpans(itemInfo);
                        showOutOfSpaceMessage = !layout.findCellForSpan(null, itemInfo.spanX,
                                itemInfo.spanY);
                    }
                }
                if (showOutOfSpaceMessage) {
                    launcher.showOutOfSpaceMessage(false);
                }
                d.deferDragViewCleanup = false;
            }

            // On success the pending widget's id is kept for the placed widget; on failure it is
            // deleted.
            clearPendingWidget(success);
            widgetDragging = false;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        DeviceProfile grid = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
        // Horizontal padding is one edge margin and vertical padding is two: a margin of 16 gives
        // 16, 32, 16, 32.
        setPadding(grid.edgeMargin, 2 * grid.edgeMargin, grid.edgeMargin, 2 * grid.edgeMargin);
    }

    @Override
    public void onFlingToDeleteCompleted() {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return KeyHandler.handleKeyEvent(v, keyCode, event);
    }

    /**
     * The first-time setup runs once, when data is not yet marked ready and both the app list and
     * the widget list are non-empty. It sets the preview loader, grid sizes, page counts and page
     * size, then builds the pages. super.onMeasure runs on every call.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if ((!isDataReady() && !appItems.isEmpty()) && !widgetItems.isEmpty()) {
            setDataIsReady();
            setMeasuredDimension(width, height);
            if (widgetPreviewLoader == null) {
                widgetPreviewLoader = new IconCache3(launcher);
            }

            widgetCellLayout.setPadding(mPageLayoutPaddingLeft, mPageLayoutPaddingTop, mPageLayoutPaddingRight, mPageLayoutPaddingBottom);
            // Cell counts must be set before updatePageCounts, because the app page count divides
            // by them. Wallpaper content uses a 3×2 grid instead of 4×3.
            mCellCountX = 4;
            mCellCountY = 3;
            if (contentType == ContentType.WALLPAPERS) {
                mCellCountX = 3;
                mCellCountY = 2;
            }


            updatePageCounts();
            pageWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            pageHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            int parentWidthSpec = MeasureSpec.makeMeasureSpec(pageWidth, Integer.MIN_VALUE);
            int parentHeightSpec = MeasureSpec.makeMeasureSpec(pageHeight, Integer.MIN_VALUE);
            widgetCellLayout.measure(parentWidthSpec, parentHeightSpec);
            // pendingScrollPage is read as an item index. With 40 apps and 12 cells per page, 30
            // maps to page 2. Past the apps, 50 gives (50 - 40) / 4 = page 2 of the widgets. -1
            // maps to page 0.
            int requestedPage = pendingScrollPage;
            int savedPage;
            if (requestedPage < 0) {
                savedPage = 0;
            } else if (requestedPage < appItems.size()) {
                savedPage = requestedPage / (mCellCountX * mCellCountY);
            } else {
                int wroot = requestedPage - appItems.size();
                savedPage = wroot / (widgetColumns * widgetRows);
            }
            savedPage = Math.max(0, savedPage);
            invalidatePageData(savedPage, false);
            // Below API 16 every page gets layer type 2 up front, because updateLayerTypes does
            // nothing on those versions.
            if (Build.VERSION.SDK_INT < 16) {
                int i = 0;
                int count = getChildCount();
                for (i = 0; i < count; i++) {
                    View page = getPageAt(i);
                    page.setLayerType(2, null);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Without hardware acceleration, layers are refreshed through updateHardwareLayers. With it,
     * drawing caches are enabled for the pages between the current and target page, or for the
     * current page and both neighbours when no target is set.
     */
    @Override
    protected void onPageBeginMoving() {
        super.onPageBeginMoving();
        if (!isHardwareAccelerated()) {
            updateHardwareLayers(true);
        } else if (mNextPage != -1) {
            setChildrenCachingForRange(mCurrentPage, mNextPage);
        } else {
            setChildrenCachingForRange(mCurrentPage - 1, mCurrentPage + 1);
        }
    }

    /**
     * Undoes the caching started in onPageBeginMoving, forces all children to draw on the next
     * frame and clears any requested start page.
     */
    @Override
    protected void onPageEndMoving() {
        super.onPageEndMoving();

        if (isHardwareAccelerated()) {
            updateHardwareLayers(false);
        } else {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                CellLayout cl;
                if ((child instanceof CellLayout)) {
                    cl = (CellLayout) child;
                    cl.setChildrenDrawnWithCacheEnabled(false);
                    if (!isHardwareAccelerated()) {
                        cl.setChildrenDrawingCacheEnabled(false);
                    }
                } else if ((child instanceof WidgetPage)) {
                    WidgetPage wp = (WidgetPage) child;
                    wp.setChildrenDrawnWithCacheEnabled(false);
                    if (!isHardwareAccelerated()) {
                        wp.setChildrenDrawingCacheEnabled(false);
                    }
                }
            }
        }
        mForceDrawAllChildrenNextFrame = true;
        pendingScrollPage = -1;
    }

    @Override
    protected void overScroll(float amount) {
        acceleratedOverScroll(amount);
    }

    @Override
    protected void screenScrolled(int screenCenter) {
    }

    /**
     * Loads on the side the scroll moves toward keep their computed priority, and all others drop
     * to 19. Moving from page 2 to 3, a load for page 4 keeps its priority and one for page 1 gets
     * 19.
     */
    @Override
    protected void snapToPage(int whichPage, int delta, int duration) {
        super.snapToPage(whichPage, delta, duration);

        for (AppEntry task : pageLoadTasks) {
            int page = task.page;
            if ((mNextPage > mCurrentPage && page >= mCurrentPage) || (mNextPage < mCurrentPage && page <= mCurrentPage)) {
                task.threadPriority = getThreadPriority(page);
            } else {
                task.threadPriority = 19;
            }
        }
    }

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }

    /**
     * Fills one page for the current content type. Widget pages are built here, app pages go to
     * inflateAppsPage, wallpaper pages go to syncWallpaperPage, and the menu type adds nothing.
     * The page indicator is hidden when it has fewer than two children.
     */
    @Override
    public void syncPageItems(int page, boolean immediate) {
        if (contentType == ContentType.WIDGETS) {
            int capacity = widgetColumns * widgetRows;
            ArrayList<Object> visibleItems = new ArrayList<Object>();

            // Widget cell sizes with example numbers: a page width of 1000, no padding and a gap
            // of 20 give (1000 - 20) / 2 = 490. A height of 1200 with a padding dimension of 40
            // gives 1140 usable and (1140 - 20) / 2 = 560 per row.
            int gridWidth = (pageWidth - mPageLayoutPaddingLeft - mPageLayoutPaddingRight - (widgetColumns - 1) * widgetGapX) / widgetColumns;
            int gridHeight = (int) (pageHeight - 1.5F * getResources().
                    getDimensionPixelSize(R.dimen.edit_mode_widget_padding));
            int gridHeight1 = (gridHeight - mPageLayoutPaddingTop - mPageLayoutPaddingBottom - (widgetRows - 1) * widgetGapY) / widgetRows;

            int i = page * capacity;
            for (int j = i; j < Math.min(i + capacity, widgetItems.size()); j++) {
                visibleItems.add(widgetItems.get(j));
            }

            View pageView = getPageAt(page);
            if (pageView instanceof WidgetPage) {
                WidgetPage tmpPage = (WidgetPage) pageView;
                tmpPage.setColumnCount(tmpPage.getCellCountX());
                for (int index = 0; index < visibleItems.size(); index++) {
                    Object item = visibleItems.get(index);
                    PagedViewWidget widget = (PagedViewWidget) this.layoutInflater.inflate(R.layout.editmode_customize_widget, tmpPage, false);
                    ((ImageView) widget.findViewById(R.id.widget_preview)).setBackgroundResource(R.drawable.screenpanel_for_widget_custom);
                    // Entries that only open a picker can't be dragged
                    int skipDrag = 0;
                    // Each item kind gets its own tag: system providers an AppWidgetItemInfo with
                    // spans from the launcher, activities an ActivityItemInfo, and custom entries
                    // a WidgetItemInfo. beginDragging and onClick branch on these tag types.
                    if ((item instanceof AppWidgetProviderInfo)) {
                        AppWidgetProviderInfo providerInfo = (AppWidgetProviderInfo) item;
                        AppWidgetItemInfo widgetInfo = new AppWidgetItemInfo(providerInfo);
                        int[] spans = Launcher.getSpanForWidget(this.launcher, providerInfo);
                        widgetInfo.spanX = spans[0];
                        widgetInfo.spanY = spans[1];
                        int[] minSpans = Launcher.getMinSpanForWidget(this.launcher, providerInfo);
                        widgetInfo.minSpanX = minSpans[0];
                        widgetInfo.minSpanY = minSpans[1];
                        widget.applyFromAppWidgetProviderInfo(providerInfo, spans, this.widgetPreviewLoader);
                        widget.setTag(widgetInfo);
                        widget.shortPressListener = this;
                    } else if ((item instanceof ResolveInfo)) {
                        ResolveInfo resolveInfo = (ResolveInfo) item;
                        ActivityItemInfo info = new ActivityItemInfo(resolveInfo.activityInfo);
                        info.itemType = 1;
                        info.componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                        widget.applyFromResolveInfo(this.packageManager, resolveInfo, this.widgetPreviewLoader);
                        widget.setTag(info);
                    } else if ((item instanceof ItemInfo2)) {
                        ItemInfo2 customWidget = (ItemInfo2) item;
                        WidgetItemInfo widgetInfo = new WidgetItemInfo(customWidget);
                        widgetInfo.itemType = 5;
                        widgetInfo.spanX = customWidget.spanX;
                        widgetInfo.spanY = customWidget.spanY;
                        widgetInfo.minSpanX = customWidget.minSpanX;
                        widgetInfo.minSpanY = customWidget.minSpanY;
                        widget.applyFromCustomWidget(customWidget, this.widgetPreviewLoader);
                        widget.setTag(widgetInfo);
                        if (customWidget.widgetType == -1000 || customWidget.widgetType == -1001
                                || customWidget.widgetType == -1002 || customWidget.widgetType == -1005) {
                            skipDrag = 1;
                        } else {
                            widget.shortPressListener = this;
                        }
                    }
                    widget.setOnClickListener(this);
                    // Long-click and touch listeners, which start drags, are only attached when
                    // the entry is not a picker type.
                    if (skipDrag == 0) {
                        widget.setOnLongClickListener(this);
                        widget.setOnTouchListener(this);
                    }
                    widget.setOnKeyListener(this);
                    // The column is (index + 1) % widgetColumns, so with two columns item 0 goes
                    // to column 1 and item 1 to column 0. Column 0 gets a left margin of 1.1 gaps
                    // and any other column a right margin of one gap; rows after the first get a
                    // top gap.
                    int column = (1 + index) % widgetColumns;
                    int row = index / widgetColumns;
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(row, GridLayout.TOP), GridLayout.spec(column, GridLayout.TOP));
                    params.width = gridWidth;
                    params.height = gridHeight1;
                    params.setGravity(Gravity.CENTER);
                    if (column > 0) {
                        params.rightMargin = widgetGapX;
                    } else {
                        params.leftMargin = (int) (1.1F * widgetGapX);
                    }
                    if (row > 0) {
                        params.topMargin = widgetGapY;
                    }
                    tmpPage.addView(widget, params);
                }
                // The page keeps a listener holding the cell size, the immediate flag, the page
                // number and the items it shows, so the work is tied to the page's layout.
                tmpPage.setOnLayoutListener(new PendingPlacementRunnable(
                        this, gridWidth,
                        gridHeight1, tmpPage,
                        immediate, page, visibleItems));
            }
        } else if (contentType == ContentType.APPLICATIONS) {
            inflateAppsPage(page);
        } else if (contentType != ContentType.MENU) {
            syncWallpaperPage(page);
        }
        if (getPageIndicator() != null) {
            if (getPageIndicator().getChildCount() < 2) {
                getPageIndicator().setVisibility(View.GONE);
            } else {
                getPageIndicator().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds every page for the current content type: pending loads are cancelled, then
     * appPageCount, widgetPageCount or wallpaperPageCount empty pages are added. The menu type
     * adds none, and an unknown type throws. Paged-view animations are off during the rebuild and
     * turned back on at the end.
     */
    @Override
    public void syncPages() {
        disablePagedViewAnimations();
        int i;
        removeAllViews();
        cancelPendingLoads();
        Context context = getContext();

        if (contentType == ContentType.APPLICATIONS) {
            i = 0;
            while (i < appPageCount) {
                AppPage layout = new AppPage(this.launcher, this, null);
                layout.setGridSize(mCellCountX, mCellCountY);
                // Children are hidden while the new app page is measured and shown again before it
                // is added.
                setChildrenVisibility(layout, View.GONE);

                int widthSpec = MeasureSpec.makeMeasureSpec(pageWidth, Integer.MIN_VALUE);
                int heightSpec = MeasureSpec.makeMeasureSpec(pageHeight, Integer.MIN_VALUE);
                layout.setMinimumWidth(pageWidth);
                layout.measure(widthSpec, heightSpec);
                setChildrenVisibility(layout, View.VISIBLE);
                addView(layout, new PageLayoutParams(-1, -1));
                i++;
            }
            new StringBuilder("syncPages 2  ContentType.Applications add view count=").append(appPageCount);
        } else if (contentType == ContentType.WIDGETS) {
            int padding = getResources().getDimensionPixelSize(R.dimen.edit_mode_widget_padding);
            i = 0;
            while (i < widgetPageCount) {
                WidgetPage layout = new WidgetPage(context, widgetColumns, widgetRows);
                // Widget pages get full top padding and half that at the bottom.
                layout.setPadding(0, padding, 0, padding / 2);
                measureWidgetCell(layout);
                addView(layout, new PageLayoutParams(-1, -1));
                i++;
            }
        } else if (contentType == ContentType.WALLPAPERS) {
            i = 0;
            while (i < wallpaperPageCount) {
                WidgetPage layout = new WidgetPage(context, wallpaperColumns, wallpaperRows);
                measureWidgetCell(layout);
                addView(layout, new PageLayoutParams(-1, -1));
                i++;
            }
        } else if (contentType != ContentType.MENU) {
            throw new RuntimeException("Invalid ContentType");
        }
        enablePagedViewAnimations();
    }

}
