/*
 * A CellLayout page inside a paged view. The grid returned by getShortcutsAndWidgets is sized by
 * CellLayout, while every other child is measured and laid out to fill the padded area. Loading,
 * scrolling and section jumps are left empty here, and getPageCount always reports one page.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

/**
 * One page of app icons in a paged view: a grid of cells, named after the tab it shows. A drawer
 * page may instead show one scrolling view of its own beside the (then empty) grid; that view
 * fills the page.
 */
public class AppPage extends CellLayout {
    protected PagedViewWithDraggableItems pagedView;
    String pageName;
    int currentPage;

    public AppPage(Launcher launcher, PagedViewWithDraggableItems pagedView, String pageName) {
        super(launcher);
        this.pagedView = pagedView;
        this.pageName = pageName;
    }

    /** Empties the grid; the page's own views stay. */
    @Override
    public void removeAllViews() {
        // Sends removeAllViews through removeAllViewsOnPage, so every caller of it also triggers
        // requestLayout.
        removeAllViewsOnPage();
    }

    public void removeAllViewsOnPage() {
        // removeAllViewsInLayout does not request a layout itself, hence the explicit
        // requestLayout.
        removeAllViewsInLayout();
        requestLayout();
    }

    /** The space left between two columns of cells. */
    public int getWidthGap() {
        int countX = getCountX();
        // The leftover width after padding and cells is shared among countX - 1 gaps, with integer
        // division. For example, width 1080, padding 40 on each side and 4 cells of 230 give (1080
        // - 80 - 920) / 3 = 26. Fewer than two columns gives 0, which avoids dividing by zero.
        return countX < 2 ? 0 : (getWidth() - getPaddingLeft() - getPaddingRight() - countX * getCellWidth()) / (countX - 1);
    }

    /** The space left between two rows of cells. */
    public int getHeightGap() {
        int countY = getCountY();
        // The same calculation vertically: height 1600, no padding and 5 rows of 300 give (1600 -
        // 1500) / 4 = 25.
        return countY < 2 ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom() - countY * getCellHeight()) / (countY - 1);
    }

    public void clearItems() {
        removeAllViewsOnPage();
    }

    /** Fills the page with the items of its tab; a page of cells is filled by its paged view. */
    public void loadItems() {
    }

    public int getPageCount() {
        return 1;
    }

    public void setCurrentItem(int item) {
        currentPage = item;
    }

    /** Brings the item into view; a page of cells shows all of its items at once. */
    public void scrollToItem(int item) {
    }

    public void clearKeyListeners() {
        // Only the grid's children lose their key listeners; the page's other child views keep
        // theirs.
        PopupContainer items = getShortcutsAndWidgets();
        for (int i = 0; i < items.getChildCount(); i++) {
            items.getChildAt(i).setOnKeyListener(null);
        }
    }

    /** Told when the page becomes the current one. */
    public void onPageShown() {
    }

    /** Shows the item at once (the A-Z bar); a page of cells does not scroll. */
    public void jumpToSection(int item) {
    }

    /** Scrolls smoothly to the item. */
    public void scrollToSection(int item) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The grid is measured by CellLayout's own onMeasure; every other child is forced to
            // exactly the padded width and height.
            if (child != getShortcutsAndWidgets()) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != getShortcutsAndWidgets()) {
                // Each other child is placed at the top-left padding corner with its measured
                // size, on top of the grid.
                child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }
}
