/*
 * Fills one app-drawer page with a single GridView that lists drawer folders followed by apps
 * taken from the parent AppsCustomizePagedView. The constructor builds and sizes the grid from the
 * current DeviceProfile. loadItems builds a fresh AppsCustomizeAdapter from either all apps or one
 * named section, and refresh pushes the parent's displayedApps into that adapter. Because the grid
 * scrolls by itself, the page reports one page and treats adapter positions as its "pages". Touch
 * dispatch can swallow downward drags while interceptingScroll is set.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherHelper;
import com.norvemex.s10plus.launcher.s10lite.launcher.widget.RulerView;

import java.util.ArrayList;
import java.util.Collections;

public final class AppGridPage extends AppPage {

    AppsGridView gridView;
    /**
     * Read by dispatchTouchEvent; the scroll listener created in the constructor is given this
     * page.
     */
    boolean interceptingScroll;
    RulerView ruler;
    LauncherHelper owner;
    private Launcher launcher;
    private DeviceProfile deviceProfile;
    private AppsCustomizeAdapter adapter;
    /**
     * Y of the last ACTION_DOWN, kept so later moves can be measured against it.
     */
    private float touchDownY;

    public AppGridPage(Launcher launcher, AppsCustomizePagedView parent, String pageName) {
        super(launcher, parent, pageName);
        this.launcher = launcher;
        // Clears all children before the grid is added, so the grid is the only view this
        // constructor leaves on the page.
        removeAllViews();
        deviceProfile = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
        int numColumns = deviceProfile.allAppsNumCols;
        gridView = new AppsGridView(this, this.launcher);
        getWidthGap();
        getHeightGap();
        gridView.setGravity(Gravity.CENTER);
        // Columns use the larger of cell width and height; for example 80 and 96 pixels give
        // 96-pixel columns.
        gridView.setColumnWidth(Math.max(deviceProfile.allAppsCellWidth, deviceProfile.allAppsCellHeight));
        gridView.setNumColumns(numColumns);
        gridView.setOnScrollListener(new GridScrollListener(this));
        interceptingScroll = false;
        addView(gridView);
        // ruler stays null when the parent has no tab host.
        AppsCustomizeTabHost tabHost =((AppsCustomizePagedView)pagedView).getTabHost();
        if(tabHost!=null){
            ruler = tabHost.rulerView;
        }
        owner = launcher.getLauncherHelper();
    }

    /**
     * Copies every drawer folder out of LauncherModel.drawerFolders and sorts the copy with
     * FolderComparator, leaving the shared map in its own order.
     */
    private ArrayList<FolderInfo> getSortedFolders() {
        ArrayList<FolderInfo> sortedFolders = new ArrayList<FolderInfo>();
        for(FolderInfo folderInfo : LauncherModel.drawerFolders.values()){
            sortedFolders.add(folderInfo);
        }
        Collections.sort(sortedFolders,new FolderComparator(this));
        return sortedFolders;
    }

    @Override
    public void clearItems() {
        if (gridView.isHardwareAccelerated()) {
            if (Build.VERSION.SDK_INT >= 16) gridView.setLayerType(LAYER_TYPE_NONE, null);
        } else {
            setChildrenDrawnWithCacheEnabled(false);
        }

        // removeAllViewsInLayout drops the grid's children without requesting a new layout pass.
        gridView.removeAllViewsInLayout();

        if (Build.VERSION.SDK_INT >= 16) setLayerType(LAYER_TYPE_NONE, null);
    }

    @Override
    public void setCurrentItem(int page) {
        // page is an adapter position, not a screen index, since the whole list lives on one
        // scrolling page.
        gridView.setSelection(page);
        currentPage = page;
    }

    @Override
    public int getPageCount() {
        return 1;
    }

    @Override
    public void scrollToItem(int page) {
        // getAdapter returns null until loadItems has set one, so loadItems must run first. The
        // item at the target position is highlighted 500 ms after the smooth scroll starts.
        gridView.smoothScrollToPosition(page);
        final Object tag = gridView.getAdapter().getItem(page);
        postDelayed(new HighlightItemRunnable(this, tag), 500);
    }

    @Override
    public void clearKeyListeners() {
        // Walks the children of the inherited shortcuts container, not the grid's item views.
        PopupContainer pc = getShortcutsAndWidgets();
        final int count = pc.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = pc.getChildAt(i);
            child.setOnKeyListener(null);
        }
    }

    @Override
    public void loadItems() {
        // Nothing is loaded if gridView has been set to null.
        if (gridView != null) {
            clearItems();
            AppsCustomizePagedView pagedView = (AppsCustomizePagedView) this.pagedView;
            ArrayList<ItemInfo> items = new ArrayList<>();
            ArrayList<FolderInfo> folders = new ArrayList<>();
            boolean addAppsAndFolders = true;
            // "APPS" shows all apps plus folders; a page whose name equals a section title shows
            // only that section's items and no folders; any other name falls back to the "APPS"
            // content. For example a page "Games" matching a section lists that section alone,
            // while an unmatched "Recent" lists everything.
            if (TextUtils.equals(pageName, "APPS")) {
                items.addAll(pagedView.apps);
                folders = getSortedFolders();
            } else {
                for (AppSection section : pagedView.sections) {
                    if (TextUtils.equals(pageName, section.title)) {
                        items.addAll(section.items);
                        folders.clear();
                        addAppsAndFolders = false;
                        break;
                    }
                }
                if (addAppsAndFolders) {
                    items.addAll(pagedView.apps);
                    folders = getSortedFolders();
                }
            }
            ArrayList<ItemInfo> itemsAndFolders = new ArrayList<>();
            // Folders go first, so with 3 folders adapter positions 0 to 2 are folders and apps
            // start at 3.
            itemsAndFolders.addAll(folders);
            itemsAndFolders.addAll(items);
            adapter =
                    new AppsCustomizeAdapter(itemsAndFolders,
                            launcher, (AppsCustomizePagedView) this.pagedView, gridView);
            // Each load replaces the adapter, so only the newest one receives later refresh calls.
            adapter.setApps(pagedView.displayedApps, false);
            gridView.setAdapter(adapter);
            adapter.setListView(gridView);
            if (!gridView.isHardwareAccelerated()) {
                gridView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                setChildrenDrawnWithCacheEnabled(true);
                setChildrenDrawingCacheEnabled(true);
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Swipe handling applies only while the static swipe-down flag is on; otherwise every
        // event goes straight to the superclass.
        if (PagedViewWithDraggableItems.sSwipeDownEnabled) {
            // Masking removes the pointer-index bits, so a second finger's ACTION_POINTER_DOWN
            // stays distinct and does not reset touchDownY.
            int actionMasked = ev.getAction() & MotionEvent.ACTION_MASK;
            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN:
                    touchDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Consume downward moves while the grid intercepts scrolling
                    if (interceptingScroll) {
                        float yDiff = ev.getY() - touchDownY;
                        // Returning true consumes the move without passing it to the grid; with a
                        // down at y=200, a move to y=230 gives yDiff 30 and is swallowed, while a
                        // move to y=180 goes through.
                        if (yDiff > 0) {
                            return true;
                        }
                    }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final boolean isInterceptingScroll() {
        return interceptingScroll;
    }

    public final GridView getGridView() {
        return gridView;
    }

    public final void refresh() {
        AppsCustomizePagedView pagedView = (AppsCustomizePagedView) this.pagedView;
        // Before loadItems there is no adapter and this does nothing; note the true flag here
        // versus false during loadItems.
        if (adapter != null && pagedView != null) {
            adapter.setApps(pagedView.displayedApps, true);
        }
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(d);
        // Only nine-patch backgrounds change the grid padding: top and bottom come from the
        // drawable, left and right are fixed at 5 and 15 pixels.
        if (d instanceof NinePatchDrawable) {
            Rect padding = new Rect();
            d.getPadding(padding);
            if (gridView != null)
                gridView.setPadding(5, padding.top, 15, padding.bottom);
        }
    }

    @Override
    protected void setChildrenDrawingCacheEnabled(boolean enabled) {
        // Only the grid's currently attached child views are affected; views the adapter creates
        // later keep their own cache setting.
        int childCount = gridView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = gridView.getChildAt(i);
            view.setDrawingCacheEnabled(enabled);
            // Update the drawing caches
            if (enabled) {
                // buildDrawingCache(true) builds an auto-scaled cache at once instead of waiting
                // for the next draw.
                view.buildDrawingCache(true);
            }
        }
    }

    @Override
    public void setGridSize(int x, int y) {
        super.setGridSize(x, x);
    }
}
