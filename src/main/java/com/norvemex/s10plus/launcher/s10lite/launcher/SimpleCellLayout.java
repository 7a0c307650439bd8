/*
 * Lays out one page of the app picker as a fixed grid of equal cells. populatePage takes this
 * page's slice of the owning view's filteredApps and makes one checkable label per app, checked
 * when it is in selectedComponents and tagged with its cell. onMeasure turns each cell into a
 * pixel size and offset stored in LayoutParams, and onLayout places children at those offsets,
 * centred horizontally, so measure must run before layout.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norvemex.s10plus.launcher.R;

import java.util.List;
import java.util.Set;

final class SimpleCellLayout extends ViewGroup
  implements CellLayoutChild
{
  private int cellWidth;
  private int cellHeight;
  private int iconGap;
  private int cellGap;
  private int columns;
  private int rows;
  private SimpleAllAppsView appsView;

  public SimpleCellLayout(Context context, SimpleAllAppsView simpleAllAppsView)
  {
    super(context);
    appsView = simpleAllAppsView;
    Resources resources = context.getResources();
    cellWidth = resources.getDimensionPixelSize(R.dimen.apps_select_cell_width);
      cellHeight = resources.getDimensionPixelSize(R.dimen.apps_select_cell_height);
      iconGap = resources.getDimensionPixelSize(R.dimen.apps_select_icon_gap);
      // Horizontal and vertical gaps use the same dimension, so cells are evenly spaced both ways.
      cellGap = iconGap;
    boolean isLandscape =getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    columns = 4;
    rows = isLandscape? 3 : 4;
    // Tablets use 7 by 4 in either orientation, and these counts must stay equal to those
    // applyFilter uses for pageCount.
    if (getResources().getBoolean(R.bool.is_tablet)) {
      columns = 7;
      rows = 4;
    }
  }

  @Override
  public final void clearPage()
  {
    removeAllViewsInLayout();
  }

  public final void populatePage(int pageIndex)
  {
    removeAllViewsInLayout();
    int startIndex = pageIndex * (columns * rows);
    List<AppInfo> apps = appsView.filteredApps;
    Set selected = appsView.selectedComponents;
    // A page holds columns*rows apps, and the last page stops at the list end: with 40 apps and 16
    // cells, page 2 runs from 32 to 40 and shows 8.
    int endIndex = Math.min(startIndex + columns * rows, apps.size());
    for (int i = startIndex; i < endIndex; i++) {
      AppInfo app = apps.get(i);
      CheckableFolderLabel label = new CheckableFolderLabel(getContext());
      Bitmap icon = app.iconBitmap;
      label.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(icon), null, null);
      label.setText(app.title);
      label.setOnClickListener(appsView);
      label.setChecked(selected.contains(app.componentName));
      label.setTag(app);
      // Position within the page maps row-major to a cell: value 5 with 4 columns gives cellX 1,
      // cellY 1.
      int value = i - startIndex;
      int cellX = value % columns;
      int cellY = value / columns;
      LayoutParams cellParams = new LayoutParams(cellX, cellY);
      if ((cellParams.cellX >= 0) && (cellParams.cellX <= this.columns - 1) && (cellParams.cellY >= 0) && (cellParams.cellY <= this.rows - 1)) {
        addView(label, cellParams);
      }
    }
  }

  @Override
  public final int getItemCount()
  {
    return super.getChildCount();
  }

  @Override
  protected final boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams)
  {
    // Other params are rejected here, so ViewGroup converts them through generateLayoutParams
    // below. MarginLayoutParams copies only width and height, leaving cellX and cellY at 0.
    return layoutParams instanceof LayoutParams;
  }

  @Override
  public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)
  {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  protected final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams)
  {
    return new LayoutParams(layoutParams);
  }

  @Override
  protected final void onLayout(boolean changed, int l, int t, int r, int b)
  {
    int contentWidth = getPaddingLeft() + getPaddingRight() + columns * (cellWidth + cellGap) - cellGap;
    // Half the spare width shifts every child, and pixelX already includes the left padding.
    // Measured 500 with 4 cells of 100, gap 10 and padding 8 each side gives content 446 and
    // offset 27. Vertical placement is not centred.
    int marginH = (getMeasuredWidth() - contentWidth) / 2;
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != View.GONE) {
        LayoutParams params = (LayoutParams)child.getLayoutParams();
        int childLeft = marginH + params.pixelX;
        int childTop = params.pixelY;
        child.layout(childLeft, childTop, childLeft + params.width, childTop + params.height);
      }
    }
  }

  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    if ((widthMode == 0) || (heightMode == 0))
      throw new RuntimeException("SimpleCellLayout cannot have UNSPECIFIED dimensions");
    // paddingTMP holds the left padding and paddingLeft the right one.
    int paddingTMP = getPaddingLeft();
    int paddingLeft = getPaddingRight();
    int top = getPaddingTop();
    int bottom = getPaddingBottom();
    // Under AT_MOST both sizes shrink to fit the grid exactly. Otherwise the given sizes are kept,
    // height included, since only the width mode selects this branch.
    if (widthMode == MeasureSpec.AT_MOST) {
      widthSize = paddingTMP + paddingLeft + columns * this.cellWidth + (columns - 1) * cellGap;
      heightSize = top + bottom + rows * this.cellHeight + (rows - 1) * iconGap;
    }
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      LayoutParams params = (LayoutParams)child.getLayoutParams();
      int cellWidth = this.cellWidth;
      int cellHeight = this.cellHeight;
      int cellDistanceX = cellGap;
      int cellDistanceY = iconGap;
      int cellX = params.cellX;
      int cellY = params.cellY;
      params.width = (cellWidth - params.leftMargin - params.rightMargin);
        params.height = (cellHeight - params.topMargin - params.bottomMargin);
        // Offsets add padding and every earlier cell plus gap: cellWidth 100, gap 10, left padding
        // 8 and cellX 2 give 8 + 2*110 = 228 before the margin.
        params.pixelX = (paddingTMP + cellX * (cellWidth + cellDistanceX) + params.leftMargin);
        params.pixelY = (top + cellY * (cellHeight + cellDistanceY) + params.topMargin);
      int widthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
      int heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
      child.measure(widthSpec, heightSpec);
    }
    setMeasuredDimension(widthSize, heightSize);
  }

  @Override
  public final void requestChildFocus(View child, View focused)
  {
    super.requestChildFocus(child, focused);
    if (child != null) {
      // The child's drawing rect is passed to requestRectangleOnScreen so an enclosing scrolling
      // view can bring the focused area into view.
      Rect rect = new Rect();
      child.getDrawingRect(rect);
      requestRectangleOnScreen(rect);
    }
  }

  public static class LayoutParams extends ViewGroup.MarginLayoutParams
  {
    public int cellX;
    public int cellY;
    /**
     * Written by onMeasure and read by onLayout, and never set by a constructor.
     */
    int pixelX;
    int pixelY;

    public LayoutParams()
    {
      // Width and height start as MATCH_PARENT, but onMeasure overwrites them with the cell size.
      super(-1, -1);
    }

    public LayoutParams(int cellX, int cellY){
      super(-1, -1);
      this.cellX = cellX;
      this.cellY = cellY;
    }

    public LayoutParams(Context context, AttributeSet attrs)
    {
      super(context, attrs);
    }

    public LayoutParams(ViewGroup.LayoutParams layoutParams)
    {
      super(layoutParams);
    }

    @Override
    public String toString()
    {
      return "(" + cellX + ", " + cellY + ")";
    }
  }
}
