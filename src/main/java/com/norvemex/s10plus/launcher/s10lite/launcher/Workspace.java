package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The desktop: one CellLayout page per workspace screen, in screen order.
 */
public class Workspace extends PagedView {
    Launcher mLauncher;
    CellLayout mHotseatCellLayout;
    final HashMap<Long, CellLayout> mWorkspaceScreens = new HashMap<>();
    final ArrayList<Long> mScreenOrder = new ArrayList<>();
    private int defaultPage;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(Launcher launcher, CellLayout hotseat) {
        mLauncher = launcher;
        mHotseatCellLayout = hotseat;
    }

    public CellLayout insertNewWorkspaceScreen(long screenId) {
        CellLayout page = mWorkspaceScreens.get(screenId);
        if (page == null) {
            DeviceProfile grid = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
            page = new CellLayout(getContext());
            page.setGridSize((int) grid.numColumns, (int) grid.numRows);
            page.setPadding(grid.edgeMargin, grid.edgeMargin, grid.edgeMargin, 0);
            mWorkspaceScreens.put(screenId, page);
            mScreenOrder.add(screenId);
            addView(page);
        }
        return page;
    }

    public void removeAllWorkspaceScreens() {
        removeAllViews();
        mWorkspaceScreens.clear();
        mScreenOrder.clear();
    }

    public CellLayout getScreenWithId(long screenId) {
        return mWorkspaceScreens.get(screenId);
    }

    public long getIdForScreen(CellLayout layout) {
        for (Long id : mWorkspaceScreens.keySet()) {
            if (mWorkspaceScreens.get(id) == layout) {
                return id;
            }
        }
        return -1;
    }

    public long getScreenIdForPageIndex(int index) {
        return index >= 0 && index < mScreenOrder.size() ? mScreenOrder.get(index) : -1;
    }

    public ArrayList<Long> getScreenOrder() {
        return mScreenOrder;
    }

    /** Adds an item view at its cell of a desktop page (made if missing) or of the dock. */
    void addInScreen(View child, long container, long screenId, int x, int y, int spanX, int spanY) {
        CellLayout layout = container == -101L ? mHotseatCellLayout : insertNewWorkspaceScreen(screenId);
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(x, y, spanX, spanY);
        ItemInfo info = (ItemInfo) child.getTag();
        int childId = info == null ? View.NO_ID : (int) info.id;
        if (!layout.addViewToCellLayout(child, -1, childId, lp, true)) {
            android.util.Log.w("Launcher.Workspace", "Failed to add to item at (" + x + "," + y + ") to CellLayout");
        }
    }

    /** Every container of item views: the desktop pages, then the dock. */
    ArrayList<PopupContainer> getAllShortcutAndWidgetContainers() {
        ArrayList<PopupContainer> containers = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            containers.add(((CellLayout) getChildAt(i)).getShortcutsAndWidgets());
        }
        if (mHotseatCellLayout != null) {
            containers.add(mHotseatCellLayout.getShortcutsAndWidgets());
        }
        return containers;
    }

    /** The view of each item on the desktop and the dock, by its item. */
    HashMap<ItemInfo, View> getItemViews() {
        HashMap<ItemInfo, View> views = new HashMap<>();
        for (PopupContainer container : getAllShortcutAndWidgetContainers()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                if (view.getTag() instanceof ItemInfo) {
                    views.put((ItemInfo) view.getTag(), view);
                }
            }
        }
        return views;
    }

    /** Calls the filter with each app item of the desktop, the dock and their folders. */
    void mapOverItems(ComponentFilter filter) {
        for (ItemInfo info : getItemViews().keySet()) {
            if (info instanceof FolderInfo) {
                for (AppInfo2 item : new ArrayList<>(((FolderInfo) info).contents)) {
                    if (item.getIntent() != null && item.getIntent().getComponent() != null) {
                        filter.matches(info, item, item.getIntent().getComponent());
                    }
                }
            } else if (info.getIntent() != null && info.getIntent().getComponent() != null) {
                filter.matches(null, info, info.getIntent().getComponent());
            }
        }
    }

    /** Removes the icons of the apps of these packages from the desktop, the dock and folders. */
    void removeItemsByPackageName(HashSet<String> packageNames) {
        HashSet<ComponentName> components = new HashSet<>();
        mapOverItems(new ComponentPackageFilter(this, packageNames, components));
        HashMap<ItemInfo, View> views = getItemViews();
        HashMap<FolderInfo, ArrayList<AppInfo2>> folderItems = new HashMap<>();
        ArrayList<View> matchedViews = new ArrayList<>();
        mapOverItems(new ComponentFolderFilter(this, components, folderItems, matchedViews, views));
        for (FolderInfo folder : folderItems.keySet()) {
            for (AppInfo2 item : folderItems.get(folder)) {
                folder.remove(item);
            }
        }
        for (View view : matchedViews) {
            if (view != null && view.getParent() instanceof PopupContainer) {
                ((CellLayout) view.getParent().getParent()).removeView(view);
            }
        }
    }

    /** Removes the views of the items with these ids. */
    void removeItemsById(ArrayList<Long> ids) {
        for (java.util.Map.Entry<ItemInfo, View> entry : getItemViews().entrySet()) {
            if (ids.contains(entry.getKey().id)) {
                View view = entry.getValue();
                ((CellLayout) view.getParent().getParent()).removeView(view);
            }
        }
    }

    public void moveToDefaultScreen(boolean animate) {
        if (animate) {
            snapToPage(defaultPage);
        } else {
            setCurrentPage(defaultPage);
        }
    }

    /** Set once the user turned the swipe-down gesture on by hiding the notification bar. */
    public static boolean mSwipeGestureOn;
}
