/*
 * Runs the desktop pages and the dock as one drag-and-drop surface. Pages are kept in two
 * structures that must stay in step with the view children: mWorkspaceScreens maps a screen id to
 * its CellLayout, and mScreenOrder holds the ids in child order. A drag runs through onDragStart,
 * then onDragEnter and onDragOver (target cell, folder hover, reorder alarm), then acceptDrop and
 * onDrop, and onDropCompleted runs on the source side. setup must run first. In overview state the
 * touch code moves or opens pages; in normal state it watches for home gestures.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The desktop: one CellLayout page per workspace screen, in screen order. It is the drop target
 * of the desktop and the dock, and the source of drags of their items.
 */
public class Workspace extends PagedView implements DropTarget, DragObject, DragListener {
    /**
     * The id of the temporary page added at drag start. stripEmptyScreens swaps it for a real id
     * once the page holds items.
     */
    static final long EXTRA_EMPTY_SCREEN_ID = -201;
    /**
     * Milliseconds the drag must rest over the same occupied cell before the reorder alarm fires.
     */
    static final int REORDER_TIMEOUT = 350;

    Launcher mLauncher;
    DragController mDragController;
    CellLayout mHotseatCellLayout;
    final HashMap<Long, CellLayout> mWorkspaceScreens = new HashMap<>();
    final ArrayList<Long> mScreenOrder = new ArrayList<>();
    /**
     * Private and never assigned, so it stays 0 and moveToDefaultScreen always goes to the first
     * page.
     */
    private int defaultPage;
    LauncherState2 mState = LauncherState2.NORMAL;
    /**
     * The cell chosen by the last onDragOver or acceptDrop. onDrop places the item there. An x of
     * -1 after acceptDrop means no vacancy was found.
     */
    int[] mTargetCell = new int[2];
    float[] mDragViewVisualCenter = new float[2];
    CellLayout mDragTargetLayout;
    /**
     * The bitmap drawn as the drop outline. It is kept as a copy so the bitmap it came from can be
     * used or recycled separately.
     */
    Bitmap mDragOutline;
    /**
     * The last cell a reorder was done for, compared with the target so the alarm is not armed
     * again for that cell. -1 means none, and onDragEnter resets it.
     */
    int mLastReorderX = -1;
    int mLastReorderY = -1;
    int mDragMode;
    int mTouchState;
    boolean mIsDragOccuring;
    boolean mAnimatingViewIntoPlace;
    boolean mReduceInfo = true;
    boolean mVertical;
    Runnable mDeferredAction;
    /**
     * Set only for a drag that started here (startDrag) and cleared in onDropCompleted. It tells
     * an own move apart from items arriving from elsewhere.
     */
    CellInfo mDragInfo;
    private final Alarm reorderAlarm = new Alarm();
    /**
     * The cell the armed reorder alarm is for, with x -1 when none is armed. It keeps repeated
     * moves over one cell from restarting the timer.
     */
    private final int[] pendingReorderCell = {-1, -1};
    private PageSnapScheduler snapScheduler;
    private final Rect tempRect = new Rect();

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before any drag or snap: mLauncher, mDragController and snapScheduler are null
     * until then.
     */
    void setup(Launcher launcher, CellLayout hotseat, DragController dragController) {
        mLauncher = launcher;
        mHotseatCellLayout = hotseat;
        mDragController = dragController;
        snapScheduler = new PageSnapScheduler(launcher);
    }

    /** A long press on an item view: the item is lifted off its cell and dragged. */
    void startDrag(CellInfo cellInfo) {
        View child = cellInfo.view;
        mDragInfo = cellInfo;
        // The original view is hidden, not removed, so a failed drop can simply show it again in
        // onDropCompleted.
        child.setVisibility(INVISIBLE);
        beginDragShared(child, this);
    }

    void beginDragShared(View child, DragObject source) {
        Bitmap bitmap = createDragBitmap(child);
        // The outline is an immutable copy, separate from the bitmap handed to the DragController.
        mDragOutline = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        mDragController.startDrag(child, bitmap, source, child.getTag(), DragController.DRAG_ACTION_MOVE, null, 1f);
    }

    /** Prepares the drop outline of a view dragged from elsewhere (the drawer, a folder, the edit panel). */
    void onDragStartedWithItem(View v) {
        mDragOutline = createDragBitmap(v);
    }

    /** The same for an item with a preview bitmap, which the caller recycles: it is copied. */
    void onDragStartedWithItem(ItemInfo info, Bitmap preview, boolean clipAlpha) {
        mDragOutline = preview.copy(Bitmap.Config.ARGB_8888, false);
    }

    static Bitmap createDragBitmap(View v) {
        // At least 1x1, because createBitmap throws on a zero size, for example for a view that
        // has not been laid out.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        // Undoes the view's own scroll, so its visible content lands at the bitmap's origin.
        canvas.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(canvas);
        return b;
    }

    void setDragMode(int dragMode) {
        mDragMode = dragMode;
    }

    int[] findNearestArea(int pixelX, int pixelY, int spanX, int spanY, CellLayout layout, int[] recycle) {
        return layout.findNearestArea(pixelX, pixelY, spanX, spanY, recycle);
    }

    int[] estimateItemSize(int spanX, int spanY, boolean springLoaded) {
        CellLayout page = getCurrentDropLayout();
        // Size in pixels on the drop page, without gaps: a 2x1 span with 100 by 120 cells gives
        // 200 by 120.
        return new int[] {page.getCellWidth() * spanX, page.getCellHeight() * spanY};
    }

    CellLayout getCurrentDropLayout() {
        // The page a snap is heading for counts as the drop page, so a drop during a page
        // animation lands on the arriving page.
        return (CellLayout) getChildAt(getNextPage());
    }

    CellLayout getParentCellLayoutForView(View v) {
        // Pages are searched first, then the dock; the result is null if the view is in neither.
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout layout = (CellLayout) getChildAt(i);
            if (layout.getShortcutsAndWidgets().indexOfChild(v) >= 0) {
                return layout;
            }
        }
        return mHotseatCellLayout != null && mHotseatCellLayout.getShortcutsAndWidgets().indexOfChild(v) >= 0
                ? mHotseatCellLayout : null;
    }

    private long containerOf(CellLayout layout) {
        // Any layout other than the dock counts as the desktop.
        return layout == mHotseatCellLayout ? Favorites.CONTAINER_HOTSEAT : Favorites.CONTAINER_DESKTOP;
    }

    private long screenOf(CellLayout layout) {
        // The dock has no screen id here, so it gets -1.
        return layout == mHotseatCellLayout ? -1 : getIdForScreen(layout);
    }

    // DragListener

    @Override
    public void onDragStart(DragObject source, Object info, int dragAction) {
        mIsDragOccuring = true;
        // The extra page is added from a posted runnable, after the current drag-start dispatch.
        post(new AddExtraEmptyScreenOnDragRunnable(this));
    }

    @Override
    public void onDragEnd() {
        mIsDragOccuring = false;
        // Clean-up is also posted, so it runs on a later message than this drag-end call.
        post(new WorkspaceAnimationEndRunnable(this, null));
    }

    /** While a drag runs, an empty page at the end takes items to a new screen. */
    void addExtraEmptyScreenOnDrag() {
        // The id check stops a second extra page from being added on later drags.
        if (!mWorkspaceScreens.containsKey(EXTRA_EMPTY_SCREEN_ID)) {
            insertNewWorkspaceScreen(EXTRA_EMPTY_SCREEN_ID);
        }
    }

    /** Removes the empty pages (one page always stays) and gives a used extra page a real id. */
    void stripEmptyScreens() {
        CellLayout extra = mWorkspaceScreens.get(EXTRA_EMPTY_SCREEN_ID);
        // A used extra page is kept under a freshly generated id, in both the map and the order
        // list. Its items were stored under the extra id, so each one is moved to the new id in
        // the database.
        if (extra != null && extra.getShortcutsAndWidgets().getChildCount() > 0) {
            long newId = LauncherAppState.getLauncherProvider().generateNewScreenId();
            mWorkspaceScreens.remove(EXTRA_EMPTY_SCREEN_ID);
            mWorkspaceScreens.put(newId, extra);
            mScreenOrder.set(mScreenOrder.indexOf(EXTRA_EMPTY_SCREEN_ID), newId);
            for (int i = 0; i < extra.getShortcutsAndWidgets().getChildCount(); i++) {
                ItemInfo info = (ItemInfo) extra.getShortcutsAndWidgets().getChildAt(i).getTag();
                LauncherModel.moveItemInDatabase(mLauncher, info, Favorites.CONTAINER_DESKTOP, newId, info.cellX, info.cellY);
            }
        }
        boolean changed = false;
        // Iterates over a copy, because the loop removes ids from mScreenOrder.
        for (Long id : new ArrayList<>(mScreenOrder)) {
            CellLayout page = mWorkspaceScreens.get(id);
            // getChildCount() > 1 keeps the last page, even when it is empty.
            if (page.getShortcutsAndWidgets().getChildCount() == 0 && getChildCount() > 1) {
                int index = indexOfChild(page);
                removeView(page);
                mWorkspaceScreens.remove(id);
                mScreenOrder.remove(id);
                // Removing a page at or before the current one shifts the current index down. With
                // current 2 and page 1 removed, the current index becomes 1.
                if (mCurrentPage >= index && mCurrentPage > 0) {
                    mCurrentPage--;
                }
                // Dropping only the empty extra page does not count as a change to the stored
                // order.
                changed |= id != EXTRA_EMPTY_SCREEN_ID;
            }
        }
        // The order is stored when a real screen was removed, or whenever an extra page existed,
        // whether it was renamed or dropped.
        if (changed || extra != null) {
            mLauncher.model.updateWorkspaceScreenOrder(mLauncher, mScreenOrder);
        }
        // Reapplies the possibly shifted index, so the scroll matches the pages that remain.
        setCurrentPage(mCurrentPage);
    }

    void updateChildrenLayersEnabled(boolean force) {
        // Every page gets a hardware layer while a drag runs or when forced; otherwise the layers
        // are turned off.
        for (int i = 0; i < getChildCount(); i++) {
            ((CellLayout) getChildAt(i)).enableHardwareLayer(force || mIsDragOccuring);
        }
    }

    // DropTarget

    @Override
    public boolean isDropEnabled() {
        return true;
    }

    /** The desktop and the dock below it. */
    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        // The drop area covers the page strip, offset by the current scroll.
        mLauncher.getDragLayer().getDescendantRect(this, outRect);
        outRect.offset(getScrollX(), 0);
        if (mHotseatCellLayout != null) {
            mLauncher.getDragLayer().getDescendantRect(mHotseatCellLayout, tempRect);
            // Joined with the dock's rect, so drops over the dock also reach this target.
            outRect.union(tempRect);
        }
    }

    /** The page or the dock under the point, and the point mapped into it. */
    private CellLayout layoutUnder(int x, int y, float[] point) {
        CellLayout layout = null;
        // The dock wins when the point lies inside its rect; otherwise the page being snapped to
        // is used.
        if (mHotseatCellLayout != null) {
            mLauncher.getDragLayer().getDescendantRect(mHotseatCellLayout, tempRect);
            if (tempRect.contains(x, y)) {
                layout = mHotseatCellLayout;
            }
        }
        if (layout == null) {
            layout = getCurrentDropLayout();
            mLauncher.getDragLayer().getDescendantRect(layout, tempRect);
            // Corrects the page rect by the horizontal scroll and the page's left edge within the
            // strip.
            tempRect.offset(getScrollX() - layout.getLeft(), 0);
        }
        // Changes point in place into layout-local coordinates. This is how onDragOver and
        // acceptDrop get centres they can pass to the layout.
        point[0] -= tempRect.left;
        point[1] -= tempRect.top;
        return layout;
    }

    private int[] spanOf(DragObject2 d) {
        // Payloads that are not an ItemInfo count as 1x1, and spans under 1 are raised to 1.
        ItemInfo info = d.dragInfo instanceof ItemInfo ? (ItemInfo) d.dragInfo : null;
        return info == null ? new int[] {1, 1} : new int[] {Math.max(1, info.spanX), Math.max(1, info.spanY)};
    }

    @Override
    public void onDragEnter(DragObject2 d) {
        // Forgetting the target layout makes the first onDragOver send onDragEnter to whichever
        // layout lies under the point.
        mDragTargetLayout = null;
        mLastReorderX = -1;
        mLastReorderY = -1;
    }

    @Override
    public void onDragOver(DragObject2 d) {
        // The drag view's visual centre; layoutUnder below then converts it to the target layout's
        // coordinates.
        mDragViewVisualCenter = d.getVisualCenter(mDragViewVisualCenter);
        CellLayout layout = layoutUnder(d.x, d.y, mDragViewVisualCenter);
        // Moving between a page and the dock passes the exit and enter calls on to the layouts.
        if (layout != mDragTargetLayout) {
            if (mDragTargetLayout != null) {
                mDragTargetLayout.onDragExit();
            }
            mDragTargetLayout = layout;
            layout.onDragEnter();
        }
        // Edge snapping applies only over pages. A hover in the outer tenth of the width arms a
        // snap to the neighbouring page: a width of 1080 gives a 108px edge.
        if (layout != mHotseatCellLayout) {
            int edge = getWidth() / 10;
            int page = getNextPage();
            if (d.x < edge && page > 0) {
                snapScheduler.scheduleSnap((CellLayout) getChildAt(page - 1));
            } else if (d.x > getWidth() - edge && page < getChildCount() - 1) {
                snapScheduler.scheduleSnap((CellLayout) getChildAt(page + 1));
            } else {
                // Away from the edges, any armed snap is cancelled.
                snapScheduler.timer.cancelAlarm();
            }
        }
        int[] span = spanOf(d);
        // The view being moved, or null for items from elsewhere. It is compared with the view
        // under the target so an item is never reordered against itself.
        View child = mDragInfo == null ? null : mDragInfo.view;
        mTargetCell = findNearestArea((int) mDragViewVisualCenter[0], (int) mDragViewVisualCenter[1], span[0], span[1],
                layout, mTargetCell);
        // The view on the nearest cell decides between folder hover, reorder and a plain outline.
        View under = layout.getChildAt(mTargetCell[0], mTargetCell[1]);
        // Folders: over the middle of a folder icon or of another icon the drop goes to a folder.
        if (updateFolderHover(layout, under, child, d)) {
            return;
        }
        // Over another item: the reorder alarm is armed, unless that cell was just reordered for
        // or is already pending.
        if (under != null && under != child) {
            if ((mTargetCell[0] != mLastReorderX || mTargetCell[1] != mLastReorderY)
                    && (mTargetCell[0] != pendingReorderCell[0] || mTargetCell[1] != pendingReorderCell[1])) {
                // Each new cell restarts the timer, so a reorder fires only after REORDER_TIMEOUT
                // ms spent over one cell.
                reorderAlarm.cancelAlarm();
                pendingReorderCell[0] = mTargetCell[0];
                pendingReorderCell[1] = mTargetCell[1];
                reorderAlarm.setOnAlarmListener(new DropReorderCallback(this, mDragViewVisualCenter, span[0], span[1],
                        span[0], span[1], d.dragView, child));
                reorderAlarm.setAlarm(REORDER_TIMEOUT);
            }
        } else {
            // Over an empty cell or the item's own cell, nothing is reordered; only the outline is
            // drawn at the target.
            reorderAlarm.cancelAlarm();
            // Clearing the pending cell lets a return to the same occupied cell arm the alarm
            // again.
            pendingReorderCell[0] = -1;
            layout.visualizeDropLocation(child, mDragOutline, (int) mDragViewVisualCenter[0],
                    (int) mDragViewVisualCenter[1], mTargetCell[0], mTargetCell[1], span[0], span[1], false,
                    d.dragView.getDragVisualizeOffset(), d.dragView.getDragRegion());
        }
    }

    @Override
    public void onDragExit(DragObject2 d) {
        // Folder hover is undone here only for a drag that did not complete; dropOnFolder clears
        // it for a completed one.
        if (!d.dragComplete) {
            cleanupFolderHover();
        }
        reorderAlarm.cancelAlarm();
        pendingReorderCell[0] = -1;
        // The pending page snap is dropped along with the reorder, so neither fires after the drag
        // has left.
        snapScheduler.timer.cancelAlarm();
        if (mDragTargetLayout != null) {
            mDragTargetLayout.onDragExit();
        }
    }

    @Override
    public boolean acceptDrop(DragObject2 d) {
        mDragViewVisualCenter = d.getVisualCenter(mDragViewVisualCenter);
        // The target layout is worked out again from the drop point, not taken from the last
        // onDragOver.
        mDragTargetLayout = layoutUnder(d.x, d.y, mDragViewVisualCenter);
        // A drop on a folder, or one that would make a folder, needs no vacant cell.
        if (mDragOverFolderIcon != null || mDragMode == DRAG_MODE_CREATE_FOLDER) {
            return true;
        }
        int[] span = spanOf(d);
        // The moved view is passed only for drags that started here; items from elsewhere pass
        // null.
        View child = mDragInfo == null || d.dragSource != this ? null : mDragInfo.view;
        mTargetCell = mDragTargetLayout.findNearestVacantArea((int) mDragViewVisualCenter[0],
                (int) mDragViewVisualCenter[1], span[0], span[1], child, mTargetCell);
        // An x of -1 means no room was found. The message says whether the dock or a page is full,
        // and the drop is refused.
        if (mTargetCell[0] < 0) {
            mLauncher.showOutOfSpaceMessage(mDragTargetLayout == mHotseatCellLayout);
            return false;
        }
        return true;
    }

    @Override
    public void onDrop(DragObject2 d) {
        // Relies on acceptDrop having set mDragTargetLayout and mTargetCell for this drop.
        CellLayout layout = mDragTargetLayout;
        long container = containerOf(layout);
        long screenId = screenOf(layout);
        // A drop on a folder ends handling here, after the layout's drag highlight is cleared.
        if (dropOnFolder(d, layout, screenId)) {
            layout.onDragExit();
            return;
        }
        // An own move: the view is taken off its old layout and added at the target cell, and its
        // database row gets the new container, screen and cell.
        if (d.dragSource == this && mDragInfo != null) {
            View child = mDragInfo.view;
            CellLayout parent = getParentCellLayoutForView(child);
            if (parent != null) {
                parent.removeView(child);
            }
            ItemInfo info = (ItemInfo) child.getTag();
            // Worked out before the view moves. A drop on the same cell of the same layout also
            // opens the item menu.
            boolean inPlace = parent == layout && mTargetCell[0] == mDragInfo.cellX && mTargetCell[1] == mDragInfo.cellY;
            addInScreen(child, container, screenId, mTargetCell[0], mTargetCell[1], info.spanX, info.spanY);
            LauncherModel.moveItemInDatabase(mLauncher, info, container, screenId, mTargetCell[0], mTargetCell[1]);
            // Undoes the hiding done in startDrag.
            child.setVisibility(VISIBLE);
            if (inPlace) {
                showItemMenu(child, d);
            }
        } else if (d.dragInfo instanceof WidgetItemInfo) {
            WidgetItemInfo widget = (WidgetItemInfo) d.dragInfo;
            new WidgetItemClickRunnable(this, widget, widget, container, screenId).run();
        } else if (d.dragInfo instanceof ItemInfo3) {
            ItemInfo3 pending = (ItemInfo3) d.dragInfo;
            new ItemDropRunnable(this, pending, pending, container, screenId).run();
        } else if (d.dragInfo instanceof AppInfo || d.dragInfo instanceof AppInfo2) {
            AppInfo2 shortcut = d.dragInfo instanceof AppInfo ? ((AppInfo) d.dragInfo).makeShortcut() : (AppInfo2) d.dragInfo;
            if (shortcut.id == ItemInfo.NO_ID) {
                LauncherModel.addItemToDatabase(mLauncher, shortcut, container, screenId, mTargetCell[0], mTargetCell[1]);
            } else {
                LauncherModel.moveItemInDatabase(mLauncher, shortcut, container, screenId, mTargetCell[0], mTargetCell[1]);
            }
            // The shortcut view is always added as 1x1 at the accepted cell.
            addInScreen(mLauncher.createShortcut(shortcut), container, screenId, mTargetCell[0], mTargetCell[1], 1, 1);
        }
        if (layout != null) {
            layout.onDragExit();
        }
        // When the edit panel is the drag source, mState must be OVERVIEW for this exit to run.
        if (d.dragSource instanceof EditModePagedView && mState == LauncherState2.OVERVIEW) {
            exitOverviewMode(getCurrentPage()); // an item from the edit panel shows where it landed
        }
    }

    @Override
    public void onFlingToDelete(DragObject2 d, int x, int y, PointF vec) {
    }

    // DragObject

    @Override
    public boolean supportsFlingToDelete() {
        return true;
    }

    @Override
    public void onFlingToDeleteCompleted() {
    }

    /**
     * The drag of one of these items ended: dropped elsewhere, its view goes; not dropped, it
     * shows again where it was.
     */
    @Override
    public void onDropCompleted(View target, DragObject2 d, boolean isFlingToDelete, boolean success) {
        // With deferred cleanup, the same call is stored in mDeferredAction for later, and
        // mDragInfo stays set until then.
        if (d.deferDragViewCleanup) {
            mDeferredAction = new DropCompletedRunnable(this, target, d, isFlingToDelete, success);
            return;
        }
        if (mDragInfo != null) {
            View child = mDragInfo.view;
            // Dropped onto another target, the view leaves its old layout. Dropped here, onDrop
            // already placed it. On failure it is shown again in place.
            if (success && target != this) {
                CellLayout parent = getParentCellLayoutForView(child);
                if (parent != null) {
                    parent.removeView(child);
                }
            } else {
                child.setVisibility(VISIBLE);
            }
        }
        // Clearing ends the move, so a later drop no longer counts as this workspace's own item.
        mDragInfo = null;
    }

    public CellLayout insertNewWorkspaceScreen(long screenId) {
        // A known id returns its existing page, so calling this twice adds nothing.
        CellLayout page = mWorkspaceScreens.get(screenId);
        if (page == null) {
            DeviceProfile grid = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile();
            page = new CellLayout(getContext());
            // Grid size and padding come from the current device profile; the bottom padding
            // leaves out edgeMargin.
            page.setGridSize((int) grid.numColumns, (int) grid.numRows);
            page.setPadding(grid.edgeMargin + grid.horizontalMargin, grid.edgeMargin + grid.verticalMargin,
                    grid.edgeMargin + grid.horizontalMargin, grid.verticalMargin);
            // Map, order list and children are updated together, and a new page always goes last.
            mWorkspaceScreens.put(screenId, page);
            mScreenOrder.add(screenId);
            addView(page);
        }
        return page;
    }

    public void removeAllWorkspaceScreens() {
        // Views and both bookkeeping structures are cleared together, so they stay in step.
        removeAllViews();
        mWorkspaceScreens.clear();
        mScreenOrder.clear();
    }

    public CellLayout getScreenWithId(long screenId) {
        return mWorkspaceScreens.get(screenId);
    }

    public long getIdForScreen(CellLayout layout) {
        // A linear search by identity; a layout not in the map, such as the dock, gives -1.
        for (Long id : mWorkspaceScreens.keySet()) {
            if (mWorkspaceScreens.get(id) == layout) {
                return id;
            }
        }
        return -1;
    }

    public long getScreenIdForPageIndex(int index) {
        // An index outside the order list gives -1.
        return index >= 0 && index < mScreenOrder.size() ? mScreenOrder.get(index) : -1;
    }

    public ArrayList<Long> getScreenOrder() {
        // The live list is returned, so a caller that changes it changes the page order kept here.
        return mScreenOrder;
    }

    /** Adds an item view at its cell of a desktop page (made if missing) or of the dock. */
    void addInScreen(View child, long container, long screenId, int x, int y, int spanX, int spanY) {
        // A desktop screen id without a page gets a new page, added at the end.
        CellLayout layout = container == Favorites.CONTAINER_HOTSEAT ? mHotseatCellLayout : insertNewWorkspaceScreen(screenId);
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(x, y, spanX, spanY);
        ItemInfo info = (ItemInfo) child.getTag();
        // The view id is the item's id cast to int, or NO_ID when the view has no tag.
        int childId = info == null ? View.NO_ID : (int) info.id;
        // A refused add is only logged, and the view then stays off every layout.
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
                // Views whose tag is not an ItemInfo are skipped; a tag seen twice keeps the later
                // view.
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
                // Folder contents are copied first, so the filter may change the folder while it
                // runs.
                for (AppInfo2 item : new ArrayList<>(((FolderInfo) info).contents)) {
                    if (item.getIntent() != null && item.getIntent().getComponent() != null) {
                        // Folder items are reported with their folder, and top-level items with
                        // null. Items with no intent component are skipped.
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
        // Two passes over the items: the first fills components, and the second uses them together
        // with views to fill folderItems and matchedViews.
        mapOverItems(new ComponentPackageFilter(this, packageNames, components));
        HashMap<ItemInfo, View> views = getItemViews();
        HashMap<FolderInfo, ArrayList<AppInfo2>> folderItems = new HashMap<>();
        ArrayList<View> matchedViews = new ArrayList<>();
        mapOverItems(new ComponentFolderFilter(this, components, folderItems, matchedViews, views));
        // Folder items are removed after both passes have finished, not during them.
        for (FolderInfo folder : folderItems.keySet()) {
            for (AppInfo2 item : folderItems.get(folder)) {
                folder.remove(item);
            }
        }
        for (View view : matchedViews) {
            // Only views still inside a PopupContainer are removed, from the CellLayout that holds
            // that container.
            if (view != null && view.getParent() instanceof PopupContainer) {
                ((CellLayout) view.getParent().getParent()).removeView(view);
            }
        }
    }

    /** Removes the views of the items with these ids. */
    void removeItemsById(ArrayList<Long> ids) {
        for (java.util.Map.Entry<ItemInfo, View> entry : getItemViews().entrySet()) {
            // The long id is boxed for contains, so matching is by value.
            if (ids.contains(entry.getKey().id)) {
                View view = entry.getValue();
                ((CellLayout) view.getParent().getParent()).removeView(view);
            }
        }
    }

    /**
     * A swipe back past the first page opens Google Now when the swipe-left setting is on; with
     * infinite scrolling on, a swipe past either end goes round to the page at the other end.
     */
    @Override
    public void snapToPage(int page) {
        // Only in normal state with the setting on does page -1 call openGoogleNow; the -1 is
        // still passed on afterwards.
        if (page < 0 && mState == LauncherState2.NORMAL && LauncherSettings.isGoogleNowEnabled(getContext())) {
            mLauncher.openGoogleNow();
        } else if (getChildCount() > 0 && (page < 0 || page >= getChildCount()) && LauncherSettings.isInfiniteScrollingEnabled(getContext())) {
            // Wraps around the ends: with 5 pages, -1 becomes 4 and 5 becomes 0.
            page = (page + getChildCount()) % getChildCount();
        }
        super.snapToPage(page);
    }

    public void moveToDefaultScreen(boolean animate) {
        if (animate) {
            snapToPage(defaultPage);
        } else {
            setCurrentPage(defaultPage);
        }
    }

    // Overview: the pages shrunk side by side, to add a screen or reorder them.

    static final float OVERVIEW_SCALE = 0.7f;
    /**
     * The index of the page picked up by a long press in overview, or -1 when no page is held.
     */
    private int reorderingPage = -1;

    public void enterOverviewMode() {
        enterOverviewMode(true);
    }

    public void enterOverviewMode(boolean animate) {
        // Entering again while already in overview does nothing.
        if (mState == LauncherState2.OVERVIEW) {
            return;
        }
        mState = LauncherState2.OVERVIEW;
        // A zero duration still delivers the end value, so the path without animation reaches the
        // full overview look too.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animate ? 250 : 0);
        animator.addUpdateListener(new BackgroundAlphaUpdateListener(this));
        animator.start();
        mLauncher.showOverviewPanel(true);
    }

    public void exitOverviewMode(int page) {
        // No animation: scale and highlight snap back at once.
        mState = LauncherState2.NORMAL;
        setBackgroundAlpha(0f);
        mLauncher.showOverviewPanel(false);
        setCurrentPage(page);
    }

    /** The pages' highlight, 0 on the desktop to 1 in the overview, where they shrink with it. */
    void setBackgroundAlpha(float alpha) {
        // A linear scale: alpha 0 gives 1, alpha 1 gives 0.7, and alpha 0.5 gives 0.85.
        float scale = 1f - (1f - OVERVIEW_SCALE) * alpha;
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout page = (CellLayout) getChildAt(i);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.mBackgroundAlpha = alpha;
            page.invalidate();
        }
    }

    /** Adds an empty screen after the current page and shows it. */
    void addEmptyScreenBeforeSpecialScreen() {
        long screenId = LauncherAppState.getLauncherProvider().generateNewScreenId();
        // The slot right after the page shown or being snapped to, capped at the list size.
        int index = Math.min(getNextPage() + 1, mScreenOrder.size());
        // insertNewWorkspaceScreen appends at the end; the next steps move both the id and the
        // view to index.
        insertNewWorkspaceScreen(screenId);
        CellLayout page = mWorkspaceScreens.get(screenId);
        mScreenOrder.remove(screenId);
        mScreenOrder.add(index, screenId);
        removeView(page);
        addView(page, index);
        // Applies the overview look to every page, including the new one, which lacked it.
        setBackgroundAlpha(1f);
        // The new order is stored at once, so the database matches the pages.
        mLauncher.model.updateWorkspaceScreenOrder(mLauncher, mScreenOrder);
        setCurrentPage(index);
    }

    /** Moves a page to another place in the screen order and stores the order. */
    void moveScreen(int from, int to) {
        // Equal indices or indices out of range do nothing.
        if (from == to || from < 0 || to < 0 || from >= getChildCount() || to >= getChildCount()) {
            return;
        }
        View page = getChildAt(from);
        removeViewAt(from);
        addView(page, to);
        // The id list moves the same way as the view, so page index and screen id stay paired: ids
        // a, b, c moved from 0 to 2 give b, c, a.
        mScreenOrder.add(to, mScreenOrder.remove(from));
        mLauncher.model.updateWorkspaceScreenOrder(mLauncher, mScreenOrder);
        setCurrentPage(to);
    }

    /**
     * In the overview a tap on a page goes back to the desktop on it, and a long press picks it
     * up: moved to another page's place, it takes that place.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState != LauncherState2.OVERVIEW) {
            return super.onInterceptTouchEvent(ev);
        }
        // In overview every touch comes here, and the pages' children receive none.
        return true;
    }

    /**
     * Fires after the long-press timeout unless an UP or CANCEL removes it first. It picks the
     * page that is current at that moment.
     */
    private final Runnable pickUpPage = () -> reorderingPage = getCurrentPage();
    private float overviewDownX;
    private long overviewDownTime;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState != LauncherState2.OVERVIEW) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                overviewDownX = ev.getX();
                overviewDownTime = ev.getDownTime();
                reorderingPage = -1;
                // Arms the long-press pickup for this touch.
                postDelayed(pickUpPage, android.view.ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
                // The long press that opened the overview ends here: that touch went down on the desktop.
                if (ev.getDownTime() != overviewDownTime) {
                    break;
                }
                // The pickup is cancelled, so a short touch never picks a page.
                removeCallbacks(pickUpPage);
                int pageWidth = Math.max(1, getWidth());
                // The rounded number of page widths the finger moved: a drag of 1.6 widths to the
                // right gives 2.
                int shift = Math.round((ev.getX() - overviewDownX) / pageWidth);
                if (reorderingPage >= 0) {
                    // The target index is clamped to the page range.
                    moveScreen(reorderingPage, Math.max(0, Math.min(getChildCount() - 1, reorderingPage + shift)));
                } else if (Math.abs(ev.getX() - overviewDownX) < pageWidth / 10f) {
                    post(new ShowLauncherRunnable(this));
                } else {
                    // Otherwise the touch counts as a swipe: leftwards goes to the next page,
                    // rightwards to the previous one.
                    snapToPage(getCurrentPage() + (ev.getX() < overviewDownX ? 1 : -1));
                }
                reorderingPage = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(pickUpPage);
                reorderingPage = -1;
                break;
            default:
                break;
        }
        // Every event is consumed while in overview.
        return true;
    }
    /** Set once the user turned the swipe-down gesture on by hiding the notification bar. */
    public static boolean mSwipeGestureOn;

    // Folders

    /** The drawer must load again: an item moved from a folder into it. */
    boolean isNeedRefreshDrawer;
    private int scrollBeforePageChange;

    /** Scrolls to the page a snap is heading for, so views can be measured where they will be. */
    void setFinalScrollForPageChange(int page) {
        // Saves the scroll for resetFinalScrollForPageChange. The two calls must pair up, because
        // a second set overwrites the saved value.
        scrollBeforePageChange = getScrollX();
        // Assumes each page is as wide as this view: page 2 of a 1080px wide view scrolls to 2160.
        setScrollX(page * getWidth());
    }

    void resetFinalScrollForPageChange(int page) {
        // Restores the saved scroll, whatever page is passed.
        setScrollX(scrollBeforePageChange);
    }

    /** The ring shown under an icon that a dropped item would make a folder with. */
    FolderRingAnimator mDragFolderRingAnimator;

    // Folders: an item dropped on a folder icon joins the folder; dropped on another icon while
    // the ring shows, the two make a new folder there.

    static final int DRAG_MODE_CREATE_FOLDER = 1;
    /**
     * The folder icon currently hovered. acceptDrop and onDrop treat a non-null value as a drop on
     * a folder.
     */
    FolderIcon mDragOverFolderIcon;
    /**
     * The icon that would join the dragged item in a new folder. onDrop uses it only while
     * mDragMode is DRAG_MODE_CREATE_FOLDER.
     */
    private View folderCreationTarget;
    private final Alarm folderCreationAlarm = new Alarm();

    /** True while the drag is over the middle of a folder icon or of another app icon. */
    private boolean updateFolderHover(CellLayout layout, View under, View child, DragObject2 d) {
        boolean overIcon = false;
        // Only app payloads over a different, occupied cell can hover an icon.
        if (under != null && under != child && (d.dragInfo instanceof AppInfo2 || d.dragInfo instanceof AppInfo)) {
            int[] point = new int[2];
            layout.cellToPoint(mTargetCell[0], mTargetCell[1], point);
            // The distance in layout pixels from the drag centre to the centre of the target cell.
            float distance = (float) Math.hypot(point[0] + layout.getCellWidth() / 2f - mDragViewVisualCenter[0],
                    point[1] + layout.getCellHeight() / 2f - mDragViewVisualCenter[1]);
            int iconSize = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile().folderIconSizePx;
            // Within 55% of the folder icon size counts as over the icon: a 100px icon gives a
            // 55px radius.
            overIcon = distance <= iconSize * 0.55f;
        }
        // A folder icon must also accept the dragged item before it takes the hover.
        FolderIcon folder = overIcon && under instanceof FolderIcon && ((FolderIcon) under).acceptsDrop(d.dragInfo)
                ? (FolderIcon) under : null;
        // When the hovered folder changes, the old one's hover is cancelled before the new one's
        // starts.
        if (folder != mDragOverFolderIcon) {
            if (mDragOverFolderIcon != null) {
                mDragOverFolderIcon.cancelDragHover();
            }
            mDragOverFolderIcon = folder;
            if (folder != null) {
                folder.onDragEnter(d.dragInfo);
            }
        }
        // A creation target only when no folder took the hover and the view's tag is an AppInfo2.
        View target = overIcon && folder == null && under.getTag() instanceof AppInfo2 ? under : null;
        if (target != folderCreationTarget) {
            clearFolderCreation();
            folderCreationTarget = target;
            if (target != null) {
                // Each new target gets a new ring callback for its cell, armed with no delay.
                folderCreationAlarm.setOnAlarmListener(new FolderRingCallback(this, layout, mTargetCell[0], mTargetCell[1]));
                folderCreationAlarm.setAlarm(0);
            }
        }
        // Either kind of hover stops reordering, so the icon under the drag is not pushed aside.
        if (folder != null || target != null) {
            reorderAlarm.cancelAlarm();
            pendingReorderCell[0] = -1;
            return true;
        }
        return false;
    }

    private void clearFolderCreation() {
        folderCreationAlarm.cancelAlarm();
        folderCreationTarget = null;
        if (mDragFolderRingAnimator != null) {
            mDragFolderRingAnimator.animateOut();
            mDragFolderRingAnimator = null;
        }
        // Leaving folder-creation mode here means a later drop makes no folder.
        if (mDragMode == DRAG_MODE_CREATE_FOLDER) {
            setDragMode(0);
        }
    }

    private void cleanupFolderHover() {
        if (mDragOverFolderIcon != null) {
            mDragOverFolderIcon.cancelDragHover();
            mDragOverFolderIcon = null;
        }
        clearFolderCreation();
    }

    /** Puts the dropped item in the folder under it, or in a new folder with the icon under it. */
    private boolean dropOnFolder(DragObject2 d, CellLayout layout, long screenId) {
        FolderIcon folder = mDragOverFolderIcon;
        // The creation target counts only while mDragMode is DRAG_MODE_CREATE_FOLDER.
        View target = mDragMode == DRAG_MODE_CREATE_FOLDER ? folderCreationTarget : null;
        // Both values are read before this call, because it resets them.
        cleanupFolderHover();
        if (folder == null && target == null) {
            return false;
        }
        // For an own move, the old view is removed before the item goes into a folder.
        if (d.dragSource == this && mDragInfo != null) {
            CellLayout parent = getParentCellLayoutForView(mDragInfo.view);
            if (parent != null) {
                parent.removeView(mDragInfo.view);
            }
        }
        if (folder != null) {
            folder.onDrop(d);
        } else {
            // The icon under the drop is removed, a folder is added on its cell, and both items go
            // in through animateReplaceItem.
            AppInfo2 destInfo = (AppInfo2) target.getTag();
            layout.removeView(target);
            FolderIcon icon = mLauncher.addFolder(layout, screenId, destInfo.cellX, destInfo.cellY);
            // Drawer apps become shortcuts, as in onDrop.
            AppInfo2 srcInfo = d.dragInfo instanceof AppInfo ? ((AppInfo) d.dragInfo).makeShortcut() : (AppInfo2) d.dragInfo;
            icon.animateReplaceItem(destInfo, target, srcInfo, d.dragView, null, 1f, d.postAnimationRunnable);
        }
        return true;
    }

    /** Whether accessibility is on: views faded out are then GONE, not INVISIBLE (ViewVisibilityListener). */
    static boolean sAccessibilityEnabled;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read again on each attach, so a change shows the next time the workspace is attached.
        // The flag is static, so all instances share it.
        sAccessibilityEnabled = ((android.view.accessibility.AccessibilityManager) getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled();
    }

    // Home gestures: each runs the action its setting holds (LauncherActions).

    static final int SWIPE_DISTANCE = 200;
    /** Whether a double tap on empty space runs its action, else opens the gesture settings. */
    static boolean mDoubleTapGestureOn;
    /** The last touch went down on empty space of the page. */
    boolean mTabEmptySpace;
    /**
     * These four detectors exist only after setupGestures.
     */
    private android.view.ScaleGestureDetector pinchDetector;
    private com.norvemex.s10plus.launcher.s10lite.launcher.gesture.ShoveDetector shoveDetector;
    private com.norvemex.s10plus.launcher.s10lite.launcher.gesture.TwoFingerSwipeDetector turnDetector;
    private android.view.GestureDetector tapDetector;
    private float gestureDownX;
    private float gestureDownY;
    private boolean singleFinger;

    void setupGestures() {
        pinchDetector = new android.view.ScaleGestureDetector(getContext(), new PinchGestureListener(this, (byte) 0));
        shoveDetector = new com.norvemex.s10plus.launcher.s10lite.launcher.gesture.ShoveDetector(new ShoveGestureListener(this, (byte) 0));
        turnDetector = new com.norvemex.s10plus.launcher.s10lite.launcher.gesture.TwoFingerSwipeDetector(new TwoFingerVerticalListener(this, (byte) 0));
        // tapDetector is assigned last, so once it is non-null all four detectors exist.
        tapDetector = new android.view.GestureDetector(getContext(), new WorkspaceGestureListener(this));
    }

    void handleTwoFingersGesture(int gesture) {
        com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherActions.runGestureAction(gesture, mLauncher);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Gestures are watched only on the normal desktop with no drag running. They are tracked
        // before children get the event, so the detectors see touches a child consumes.
        if (mState == LauncherState2.NORMAL && tapDetector != null && !mIsDragOccuring) {
            trackGestures(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void trackGestures(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                gestureDownX = ev.getX();
                gestureDownY = ev.getY();
                singleFinger = true;
                // The double-tap setting is read on every down, so a changed setting applies from
                // the next touch.
                mDoubleTapGestureOn = com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings
                        .getDoubleTapAction(mLauncher) != 0;
                CellLayout page = getCurrentDropLayout();
                // Maps the touch into the current page's grid, allowing for scroll. mTabEmptySpace
                // is true only when the cell found holds no view.
                int[] cell = page == null ? null : page.findNearestArea((int) ev.getX() - page.getLeft() + getScrollX(),
                        (int) ev.getY() - page.getTop(), 1, 1, null);
                mTabEmptySpace = cell != null && cell[0] >= 0 && page.getChildAt(cell[0], cell[1]) == null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger rules out the one-finger swipe.
                singleFinger = false;
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - gestureDownX;
                float dy = ev.getY() - gestureDownY;
                // A one-finger vertical swipe while mTouchState is 0 needs over 200px of travel
                // and more than twice the horizontal distance. dy -300 with dx 100 passes and
                // sends 3; dy 300 sends 4.
                if (singleFinger && mTouchState == 0 && Math.abs(dy) > SWIPE_DISTANCE && Math.abs(dy) > 2 * Math.abs(dx)) {
                    handleTwoFingersGesture(dy < 0 ? 3 : 4);
                }
                break;
            default:
                break;
        }
        // Every event goes to all four detectors, whatever the switch above did.
        pinchDetector.onTouchEvent(ev);
        shoveDetector.onTouchEvent(ev);
        turnDetector.onTouchEvent(ev);
        tapDetector.onTouchEvent(ev);
    }

    /** The dock loses the cell of a removed icon: the icons after it close up. */
    void removeCellToHotseat() {
        CellLayout dock = mHotseatCellLayout;
        ArrayList<View> icons = new ArrayList<>();
        PopupContainer container = dock.getShortcutsAndWidgets();
        for (int i = 0; i < container.getChildCount(); i++) {
            icons.add(container.getChildAt(i));
        }
        // Sorted along the dock's axis: by row when vertical, by column otherwise.
        icons.sort((a, b) -> mVertical
                ? ((CellLayout.LayoutParams) a.getLayoutParams()).cellY - ((CellLayout.LayoutParams) b.getLayoutParams()).cellY
                : ((CellLayout.LayoutParams) a.getLayoutParams()).cellX - ((CellLayout.LayoutParams) b.getLayoutParams()).cellX);
        // All cells are unmarked first, so renumbering cannot collide with an icon that has not
        // moved yet.
        for (View icon : icons) {
            dock.markCellsForView(icon, false);
        }
        // Icons get consecutive cells from 0 in their old order: cells 0, 2 and 3 become 0, 1 and
        // 2.
        for (int i = 0; i < icons.size(); i++) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) icons.get(i).getLayoutParams();
            if (mVertical) {
                lp.cellY = i;
            } else {
                lp.cellX = i;
            }
            dock.markCellsForView(icons.get(i), true);
        }
        // Only the layout changes here; updateDockLocationsInDatabase is what stores the new
        // cells.
        dock.requestLayout();
    }

    /** Saves where each dock icon now stands. */
    void updateDockLocationsInDatabase(HotseatCellLayout dock) {
        PopupContainer container = dock.getShortcutsAndWidgets();
        for (int i = 0; i < container.getChildCount(); i++) {
            View icon = container.getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) icon.getLayoutParams();
            // Writes every dock icon, moved or not, under the dock's mHotseatScreenId.
            LauncherModel.moveItemInDatabase(mLauncher, (ItemInfo) icon.getTag(), Favorites.CONTAINER_HOTSEAT, dock.mHotseatScreenId, lp.cellX, lp.cellY);
        }
    }

    // The item menu: an item dropped back where it was offers its actions (ItemMenuClickListener).

    /** The menu codes per item: app info, remove, uninstall, resize, edit, share, gestures, widget settings. */
    void showItemMenu(final View view, final DragObject2 d) {
        final ItemInfo item = (ItemInfo) view.getTag();
        final ArrayList<Integer> actions = new ArrayList<>();
        // Codes are collected in display order, and which codes are offered depends on the item's
        // class, widgetType and container.
        if (item instanceof ItemInfo2) {
            actions.add(102);
            actions.add(104);
            int type = ((ItemInfo2) item).widgetType;
            if (type == 8091 || type == 8090) {
                actions.add(type == 8091 ? 108 : 109);
            }
        } else {
            if (item instanceof AppInfo2) {
                actions.add(101);
            }
            actions.add(102);
            if (item instanceof AppInfo2) {
                actions.add(103);
            }
            actions.add(105);
            if (item instanceof AppInfo2) {
                actions.add(106);
            }
            // Only items in the dock get 107.
            if (item.container == Favorites.CONTAINER_HOTSEAT) {
                actions.add(107);
            }
        }
        String[] labels = getResources().getStringArray(com.norvemex.s10plus.launcher.R.array.item_menu_entries);
        CharSequence[] shown = new CharSequence[actions.size()];
        for (int i = 0; i < shown.length; i++) {
            // The label index is the code minus 101, so the string array must list entries in code
            // order from 101: code 105 shows labels[4].
            shown[i] = labels[actions.get(i) - 101];
        }
        // which is the position in the shown list, and actions maps it back to the code.
        new android.app.AlertDialog.Builder(mLauncher).setItems(shown, (dialog, which) ->
                new ItemMenuClickListener(this, item, view).onMenuItemClick(actions.get(which), view, d)).show();
    }

}
