/*
 * Lays out one page of hidden apps as a fixed grid of icon cells for SimpleHideAppsView. The
 * constructor takes cell size from resources, chooses columns and rows from the screen diagonal
 * and orientation, and derives gaps from the screen's short side. loadPage then fills the grid
 * with one IconTextView per app of the requested page. onMeasure turns each child's cellX and
 * cellY into pixel offsets stored in its LayoutParams, and onLayout places children at those
 * offsets, shifted to centre the grid horizontally, so measure must run before layout reads x and
 * y.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.FontUtils;

import java.util.ArrayList;

final class SimpleHideCellLayout extends ViewGroup implements CellLayoutChild {
    /**
     * Source of the hidden app list, and the click and touch listener for every icon.
     */
    private SimpleHideAppsView appsView;

    /**
     * Cell size in pixels, from the large-tablet or regular dimension resources; onMeasure sizes
     * every child to exactly this, minus its margins.
     */
    private int cellWidth;
    private int cellHeight;

    /**
     * Grid size chosen in the constructor; one page holds columns * rows apps.
     */
    private int columns;
    private int rows;

    /**
     * Pixel spacing between cells, added once per step in onMeasure and once per gap in the
     * measured grid size.
     */
    private int horizontalGap;
    private int verticalGap;

    /**
     * The context must be an Activity, because it is cast to one to read the display.
     */
    public SimpleHideCellLayout(Context context, SimpleHideAppsView appsView) {
        super(context);

    	this.appsView = appsView;

        Resources res = context.getResources();
        boolean isLargeTablet = res.getBoolean(R.bool.is_large_tablet);

        if (!isLargeTablet) {
        	cellWidth = res.getDimensionPixelSize(R.dimen.apps_select_cell_width);
            cellHeight = res.getDimensionPixelSize(R.dimen.apps_select_cell_height);
        } else {
            cellWidth = res.getDimensionPixelSize(R.dimen.apps_select_cell_width_large);
            cellHeight = res.getDimensionPixelSize(R.dimen.apps_select_cell_height_large);
        }

        boolean is_landscape = (this.getResources().getConfiguration().orientation
        	    == Configuration.ORIENTATION_LANDSCAPE);

        Display display = ((Activity)context).getWindowManager().getDefaultDisplay(); 
        DisplayMetrics metrics = new DisplayMetrics();  
        display.getMetrics(metrics);
        int density = metrics.densityDpi;
        int deviceWidth = display.getWidth();
        int deviceHeight = display.getHeight();

        // The pixel diagonal divided by densityDpi gives a size in inches, computed in float; for
        // example 720 by 1280 at 320 dpi gives about 1468.6 / 320 = 4.59.
        float weight = (float)Math.sqrt(deviceHeight * deviceHeight + deviceWidth * deviceWidth);
        float inches = weight / density;

        // Set true only in the under-4.1-inch branch; it later decides whether title height is
        // subtracted from the vertical gap.
        boolean isTall;

        // Below 4.1 inches the grid is 4 by 2 in landscape or 3 by 3 in portrait; the 4.59 example
        // takes the else branch and gets 4 columns, with 4 rows in portrait or 3 in landscape.
        if (inches < 4.1f) {
    		if (is_landscape) {
    			columns = 4;
    			rows = 2;
    			isTall = true;
    		}
    		else {
    			columns = 3;
    			rows = 3;
    			isTall = true;
    		}
        }
        else {
        	columns = 4;
    		if (is_landscape) {
    			rows = 3;
    			isTall = false;
    		}
    		else {
    			rows = 4;
    			isTall = false;
    		}
        }

        if (!isLargeTablet) {
            Point size = new Point();
            WindowManager windowManager = ((Activity)context).getWindowManager();
            Display display1 = windowManager.getDefaultDisplay();

            // If getRealSize throws an Error, the size comes from getSize instead.
            try {
                display1.getRealSize(size);
            } catch (Error e) {
                display1.getSize(size);
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            display1.getMetrics(displayMetrics);
            // The short side feeds both gaps, whatever the orientation.
            int realWidth = Math.min(size.x, size.y);

            int TitleLayoutHeight = 0;
            // Only landscape screens of 4.1 inches or more reserve room for two title heights.
            if (is_landscape && !isTall)
            	TitleLayoutHeight = 2 * res.getDimensionPixelSize(R.dimen.hide_app_title_height);

            // Spreads the leftover width over columns + 3 slots with integer division, for example
            // (720 - 4 * 150) / 7 = 17 pixels.
            horizontalGap = (realWidth - columns * cellWidth)/(columns+3);
            verticalGap = (realWidth - TitleLayoutHeight - columns * cellWidth)/(columns+3);
        } else {
            // Large tablets use a fixed gap from resources, doubled for the horizontal direction.
            horizontalGap = verticalGap = res.getDimensionPixelSize(R.dimen.hide_apps_select_icon_gap);
            horizontalGap = horizontalGap*2;
        }
    }

    @Override
    public final void clear() {
        // Removes the children without requesting a new layout pass.
        removeAllViewsInLayout();
    }

    /**
     * Replaces the children with the apps of one page; pageInPage counts from zero.
     */
    public final void loadPage(int pageInPage) {

        removeAllViewsInLayout();

        // First list index of the page; for example, page 2 of a 4 by 4 grid starts at 32.
        int fromInPage = pageInPage * columns * rows;

        ArrayList<AppInfo> apps = appsView.hiddenApps;
        // When the list is absent, the hosting HideAppsShowActivity is asked to refresh and the
        // list is read again, so appsView's context must be that activity.
        if (apps == null) {
            ((HideAppsShowActivity) appsView.context).refresh();
            apps = appsView.hiddenApps;
        }

        int appsLength = apps.size();

        int bound = fromInPage + columns * rows;
        // Clamps the end to the list size, so with 40 apps page 2 shows indexes 32 to 39 (eight
        // icons), and a page past the end shows none.
        int to = (bound < appsLength) ? bound : appsLength;
        for (int i = fromInPage; i < to; i++) {
            AppInfo app = apps.get(i);

            IconTextView iconTextView = new IconTextView(getContext());
            final FastBitmapDrawable d = new FastBitmapDrawable(app.iconBitmap);
            iconTextView.setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
            // Labels, and the font from FontUtils, are applied only off large tablets; there,
            // icons show without text.
            if (!getResources().getBoolean(R.bool.is_large_tablet)) {        
                iconTextView.setText(app.title);

                if (app.title != null){
                        iconTextView.setTextColor(getResources().getColor(android.R.color.white));
                        Typeface typeface = FontUtils.getTypeface(getContext());
                        if (typeface != null) {
                                iconTextView.setTypeface(typeface, FontUtils.getTypefaceStyle(getContext()));
                        }
                }
            }
            iconTextView.setOnClickListener(appsView);
            iconTextView.setOnTouchListener(appsView);
            // The tag carries the AppInfo, so appsView's listeners can tell which app the view
            // stands for.
            iconTextView.setTag(app);

            // Fills rows left to right; for example, index 37 on page 2 is position 5, giving
            // column 1 of row 1.
            int realIndexInPage = i - fromInPage;
            int x = realIndexInPage % columns;
            int y = realIndexInPage / columns;

            LayoutParams cellInfo = new LayoutParams(x, y);

            if (cellInfo.cellX >= 0 && cellInfo.cellX <= columns - 1
                    && cellInfo.cellY >= 0 && cellInfo.cellY <= rows - 1) {
                addView(iconTextView, cellInfo);
            }
        }
        invalidate();
    }

    /**
     * Only this class's LayoutParams are accepted, because onMeasure and onLayout cast to them.
     */
    protected final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    protected final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Places each visible child at the x and y computed in onMeasure plus offsetX, which centres
     * the grid width within the measured width; for example, (720 - 651) / 2 = 34 with four
     * 150-pixel cells and 17-pixel gaps.
     */
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        int gridWidth = cellWidth * columns +
                horizontalGap * (columns - 1) +
                getPaddingLeft() + getPaddingRight();
        int width = getMeasuredWidth();
        int offsetX = (width - gridWidth) / 2;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children keep their cell but are not positioned.
            if (child.getVisibility() == GONE) continue;

            LayoutParams cellParams = (LayoutParams) child.getLayoutParams();

            int childLeft = offsetX + cellParams.x;
            int childTop = cellParams.y;
            child.layout(childLeft, childTop,
                    childLeft + cellParams.width, childTop + cellParams.height);
        }
    }

    /**
     * EXACTLY keeps the given size, AT_MOST shrinks to the padded grid size, and UNSPECIFIED is
     * rejected with an exception.
     */
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("SimpleCellLayout cannot have UNSPECIFIED dimensions");
        }

        final int shortcutAndWidgetContainerLeftPadding = getPaddingLeft();
        final int shortcutAndWidgetContainerRightPadding = getPaddingRight();
        final int shortcutAndWidgetContainerTopPadding = getPaddingTop();
        final int shortcutAndWidgetContainerBottomPadding = getPaddingBottom();

        int newWidth = widthSpecSize;
        int newHeight = heightSpecSize;

        if (widthSpecMode == MeasureSpec.AT_MOST) {
            newWidth = shortcutAndWidgetContainerLeftPadding +
                    shortcutAndWidgetContainerRightPadding +
                    (columns * cellWidth) + ((columns - 1) * horizontalGap);
            newHeight = shortcutAndWidgetContainerTopPadding +
                    shortcutAndWidgetContainerBottomPadding +
                    (rows * cellHeight) + ((rows - 1) * verticalGap);
        }

        // Initialize LayoutParams
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            final int childWidth = cellWidth;
            final int childHeight = cellHeight;
            final int childhorizontalGap = horizontalGap;
            final int childverticalGap = verticalGap;

            final int cellCrossAxisSize;
            final int cellMajorAxisSize;

            cellCrossAxisSize = childWidth;
            cellMajorAxisSize = childHeight;

            final int x = lp.cellX;
            final int y = lp.cellY;

            // Size and pixel position are written into the child's LayoutParams here for onLayout
            // to read; for example, cellX 2 with 150-pixel cells, a 17-pixel gap and no padding or
            // margin gives x = 334.
            lp.width = cellCrossAxisSize - lp.leftMargin - lp.rightMargin;
            lp.height = cellMajorAxisSize - lp.topMargin - lp.bottomMargin;
            lp.x = shortcutAndWidgetContainerLeftPadding
                    + ((childWidth + childhorizontalGap) * x)
                    + lp.leftMargin;
            lp.y = shortcutAndWidgetContainerTopPadding
                    + ((childHeight + childverticalGap) * y)
                    + lp.topMargin;


            // Children are measured exactly to the cell size minus margins, whatever size they
            // would ask for.
            child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(newWidth, newHeight);
    }

    /**
     * After normal focus handling, passes the child's drawing rectangle, in the child's own
     * coordinates, to requestRectangleOnScreen on this layout, so ancestors may scroll.
     */
    public final void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child != null) {
            Rect r = new Rect();
            child.getDrawingRect(r);
            requestRectangleOnScreen(r);
        }
    }

    @Override
    public final int getPageCount() {
        // Always reports zero pages.
        return 0;
    }

    /**
     * Grid cell of a child, plus the pixel offsets that onMeasure derives from it.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * Column and row, set by loadPage from the app's position within its page.
         */
        public int cellX, cellY;

        /**
         * Pixel offsets inside the layout before centring; onMeasure writes them and onLayout
         * reads them.
         */
        int x;
        int y;

        public LayoutParams() {
            // MATCH_PARENT is only a starting value; onMeasure overwrites width and height.
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(int cellX, int cellY) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        @Override
        public String toString() {
            return "(" + this.cellX + ", " + this.cellY + ")";
        }
    }
}
