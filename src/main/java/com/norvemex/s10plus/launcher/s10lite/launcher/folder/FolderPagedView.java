/*
 * Lays a folder's items out on pages of CellLayout grids sized from the device profile.
 * arrangeChildren alone places views: given a list whose index is the rank, it fixes the page
 * count and writes each item's rank, its stored long-grid cell and its page cell. bindItems,
 * addViewForRank and reorderItems each build a whole list first, from sorted items or from
 * getItems, and pass it in. Page-relative methods all use getNextPage rather than the current
 * page.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.AppInfo2;
import com.norvemex.s10plus.launcher.s10lite.launcher.BubbleTextView;
import com.norvemex.s10plus.launcher.s10lite.launcher.CellLayout;
import com.norvemex.s10plus.launcher.s10lite.launcher.DeviceProfile;
import com.norvemex.s10plus.launcher.s10lite.launcher.Folder;
import com.norvemex.s10plus.launcher.s10lite.launcher.IconCache2;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherAppState;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherFlags;
import com.norvemex.s10plus.launcher.s10lite.launcher.PagedView;
import com.norvemex.s10plus.launcher.s10lite.launcher.PopupContainer;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The content of a material folder: pages of cell grids holding the items in rank order.
 * An item's rank gives its page and cell; its stored cell is the rank as column and row of one
 * long grid, so the order survives a reload.
 */
public class FolderPagedView extends PagedView {
    /** Visits the items; iteration stops at the first one the operator accepts. */
    public interface ItemOperator {
        boolean evaluate(AppInfo2 info, View view);
    }

    public boolean mIsRtl;
    private Folder folder;
    private final int gridCountX;
    private final int gridCountY;
    private final int cellWidth;
    private final int cellHeight;
    private final IconCache2 iconCache;

    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LauncherAppState app = LauncherAppState.getInstance();
        DeviceProfile grid = app.getDynamicGrid().getDeviceProfile();
        iconCache = app.getIconCache();
        // At least 1 each, so itemsPerPage is never 0 in the divisions below.
        gridCountX = Math.max(1, grid.folderCountX);
        gridCountY = Math.max(1, grid.folderMaxRows);
        cellWidth = grid.folderCellWidthPx;
        cellHeight = grid.folderCellHeightPx;
        mIsRtl = getResources().getConfiguration().getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    private int itemsPerPage() {
        return gridCountX * gridCountY;
    }

    /** Makes the items' views in their stored order; pages are added as needed, so none is left over. */
    public ArrayList<AppInfo2> bindItems(ArrayList<AppInfo2> items) {
        ArrayList<AppInfo2> sorted = new ArrayList<>(items);
        // The key is the long-grid rank that arrangeChildren stores: with gridCountX 4, cell (1,
        // 3) gives 13. The sort is stable, so ties keep their input order.
        Collections.sort(sorted, (a, b) -> (a.cellY * gridCountX + a.cellX) - (b.cellY * gridCountX + b.cellX));
        ArrayList<View> views = new ArrayList<>();
        for (AppInfo2 item : sorted) {
            views.add(createNewView(item));
        }
        arrangeChildren(views, views.size());
        return new ArrayList<>();
    }

    public View createNewView(AppInfo2 item) {
        BubbleTextView view = (BubbleTextView) LayoutInflater.from(getContext()).inflate(R.layout.application, this, false);
        view.setCompoundDrawables(null, LauncherFlags.createIconDrawable(getContext(), item.getIcon(iconCache), 4), null, null);
        view.setText(item.title);
        view.setTag(item);
        // setFolder must be called first, because the folder handles these clicks and long clicks.
        view.setOnClickListener(folder);
        view.setOnLongClickListener(folder);
        view.setLayoutParams(new CellLayout.LayoutParams(item.cellX, item.cellY, 1, 1));
        return view;
    }

    private CellLayout addPage() {
        CellLayout page = new CellLayout(getContext());
        page.setGridSize(gridCountX, gridCountY);
        page.setCellDimensions(cellWidth, cellHeight);
        addView(page);
        return page;
    }

    /** Lays the views out by their index as rank; a null entry leaves its cell empty. */
    public void arrangeChildren(ArrayList<View> list, int itemCount) {
        for (int i = 0; i < getChildCount(); i++) {
            // Pages are emptied so that the same views can be placed again, which means callers
            // must gather their list before this call.
            getPageAt(i).removeAllViewsInLayout();
        }
        // Ceiling division with a minimum of one page: at 12 cells per page, 13 views need (13 +
        // 11) / 12 = 2 pages, and no views need 1.
        int pages = Math.max(1, (list.size() + itemsPerPage() - 1) / itemsPerPage());
        while (getChildCount() < pages) {
            addPage();
        }
        while (getChildCount() > pages) {
            removeViewAt(getChildCount() - 1);
        }
        for (int rank = 0; rank < list.size(); rank++) {
            View v = list.get(rank);
            if (v == null) {
                continue;
            }
            AppInfo2 info = (AppInfo2) v.getTag();
            // On a 4 by 3 grid, rank 13 lands on page 1 at page cell (1, 0) and is stored as cell
            // (1, 3).
            int pos = rank % itemsPerPage();
            info.rank = rank;
            info.cellX = rank % gridCountX;
            info.cellY = rank / gridCountX;
            CellLayout.LayoutParams lp = v.getLayoutParams() instanceof CellLayout.LayoutParams
                    ? (CellLayout.LayoutParams) v.getLayoutParams() : new CellLayout.LayoutParams(0, 0, 1, 1);
            lp.cellX = pos % gridCountX;
            lp.cellY = pos / gridCountX;
            getPageAt(rank / itemsPerPage()).addViewToCellLayout(v, -1, (int) info.id, lp, true);
        }
        // Pulled back to the last page when pages were removed under it.
        if (getCurrentPage() >= pages) {
            setCurrentPage(pages - 1);
        }
    }

    /** The item views in rank order. */
    private ArrayList<View> getItems() {
        // Scan order page, row, column equals rank order, because arrangeChildren fills each page
        // row by row.
        final ArrayList<View> views = new ArrayList<>();
        iterateOverItems((info, view) -> {
            views.add(view);
            return false;
        });
        return views;
    }

    public int allocateRankForNewItem() {
        // The count equals the rank after the last item as long as ranks run from 0 without gaps.
        return getItemCount();
    }

    public void addViewForRank(View view, AppInfo2 item, int rank) {
        ArrayList<View> views = getItems();
        // The rank is clamped: with 5 views, rank 20 appends at 5 and -1 inserts at 0. Views from
        // that point on move one rank later.
        views.add(Math.max(0, Math.min(rank, views.size())), view);
        arrangeChildren(views, views.size());
    }

    /** Moves the gap left by a dragged item from its rank to the target rank. */
    public void reorderItems(int emptyRank, int targetRank) {
        ArrayList<View> views = getItems();
        // The null at the clamped target becomes an empty cell, and the views from that rank on
        // shift one rank later.
        views.add(Math.max(0, Math.min(targetRank, views.size())), null);
        arrangeChildren(views, views.size());
    }

    @Override
    public void removeView(View view) {
        // Such a view is not a child of this pager, so the CellLayout above its container removes
        // it.
        if (view != null && view.getParent() instanceof PopupContainer) {
            ((CellLayout) view.getParent().getParent()).removeView(view);
        } else {
            super.removeView(view);
        }
    }

    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            count += getPageAt(i).getShortcutsAndWidgets().getChildCount();
        }
        return count;
    }

    public View getFirstItem() {
        // Null when there are no pages or when the first cell is empty.
        return getChildCount() == 0 ? null : getPageAt(0).getChildAt(0, 0);
    }

    public View getLastItem() {
        ArrayList<View> views = getItems();
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    public View iterateOverItems(ItemOperator op) {
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout page = getPageAt(i);
            for (int y = 0; y < page.getCountY(); y++) {
                for (int x = 0; x < page.getCountX(); x++) {
                    // Empty cells are skipped; the first accepted view is returned, or null after
                    // the last page.
                    View v = page.getChildAt(x, y);
                    if (v != null && op.evaluate((AppInfo2) v.getTag(), v)) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    public int getDesiredWidth() {
        return getPaddingLeft() + getPaddingRight() + gridCountX * cellWidth;
    }

    public int getDesiredHeight() {
        // Rows in use, kept between 1 and gridCountY: with 4 columns, 6 items need (6 + 3) / 4 = 2
        // rows, and no items still get 1 row.
        int rows = Math.max(1, Math.min(gridCountY, (getItemCount() + gridCountX - 1) / gridCountX));
        return getPaddingTop() + getPaddingBottom() + rows * cellHeight;
    }

    /** The rank of the cell nearest the point (relative to this view) on the shown page. */
    public int findNearestRank(int x, int y) {
        // Padding is removed, the offset is divided by the cell size (guarded against 0), and the
        // result is clamped into the grid.
        int cellX = Math.max(0, Math.min(gridCountX - 1, (x - getPaddingLeft()) / Math.max(1, cellWidth)));
        int cellY = Math.max(0, Math.min(gridCountY - 1, (y - getPaddingTop()) / Math.max(1, cellHeight)));
        if (mIsRtl) {
            cellX = gridCountX - cellX - 1;
        }
        // With a 4 by 3 grid of 100 by 120 pixel cells and no padding, point (250, 130) on page 1
        // is cell (2, 1), so the rank is 12 + 4 + 2 = 18. The cap at the item count turns a drop
        // past the end into an append.
        int rank = getNextPage() * itemsPerPage() + cellY * gridCountX + cellX;
        return Math.min(rank, getItemCount());
    }

    /** Nudges the page towards the side it would flip to: 0 left, 1 right. */
    public void showScrollHint(int direction) {
        CellLayout page = getCurrentCellLayout();
        if (page != null) {
            // Direction 0 shifts the page right and any other value shifts it left, by 0.3 of a
            // cell: 30 pixels for 100-pixel cells.
            page.setTranslationX((direction == 0 ? 1 : -1) * cellWidth * 0.3f);
        }
    }

    public void clearScrollHint() {
        CellLayout page = getCurrentCellLayout();
        if (page != null) {
            page.setTranslationX(0);
        }
    }

    public void scrollLeft() {
        clearScrollHint();
        // The hint is cleared first so that the page left behind is not shown shifted; the step is
        // taken from getNextPage rather than the current page.
        snapToPage(getNextPage() - 1);
    }

    public void scrollRight() {
        clearScrollHint();
        snapToPage(getNextPage() + 1);
    }

    public CellLayout getCurrentCellLayout() {
        return getPageAt(getNextPage());
    }

    @Override
    public CellLayout getPageAt(int index) {
        return (CellLayout) getChildAt(index);
    }

    public boolean rankOnCurrentPage(int rank) {
        return rank / itemsPerPage() == getNextPage();
    }

    public void completePendingPageChanges() {
        // An mNextPage of -1 means no page change is pending; otherwise the pending page becomes
        // current at once.
        if (mNextPage != -1) {
            setCurrentPage(mNextPage);
        }
    }

    public String getPageDescription() {
        return getContext().getString(R.string.folder_page_format, getNextPage() + 1, getPageCount());
    }
}
