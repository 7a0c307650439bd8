/*
 * Text button that acts as a drag-and-drop target; its hooks do nothing by default, acceptDrop
 * refuses every drop, and the drag view is tinted with hoverColor while over it. It works out its
 * hit rect and the drop bounds over its icon in drag-layer coordinates, which needs setLauncher to
 * be called first.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

public class ButtonDropTarget
        extends TextView
        implements DropTarget, DragListener
{
    // Extra space in pixels below the target that still counts as a hit
    private int dragPadding;

    protected SearchDropTargetBar searchBar;
    protected Launcher launcher;
    protected final int bgTransitionDuration;
    /**
     * Zero means the drag view gets no tint when it enters.
     */
    protected int hoverColor = 0;
    protected boolean dropEnabled;

    public ButtonDropTarget(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ButtonDropTarget(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);

        final Resources r = getResources();
        bgTransitionDuration = r.getInteger(R.integer.config_dropTargetBgTransitionDuration);
        dragPadding = r.getDimensionPixelSize(R.dimen.drop_target_drag_padding);
    }

    /**
     * Returns the bounds, in drag layer coordinates, of a drag view placed over this target's icon.
     */
    final Rect getDropBounds(int dragWidth, int dragHeight, int viewWidth, int viewHeight)
    {
        DragLayer dl = launcher.getDragLayer();
        final Rect r = new Rect();
        dl.getDescendantRect(this, r);

        int left, right;
        boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        if (isRtl)
        {
            right = (r.right - getPaddingRight());
            left = right - viewWidth;
        }
        else
        {
            left = (r.left + getPaddingLeft());
            right = left + viewWidth;
        }

        final int top = r.top + (getMeasuredHeight() - viewHeight) / 2;

        final int width = (viewWidth - dragWidth) / 2;
        final int height = (viewHeight - dragHeight) / 2;

        r.set(left, top, right, top + viewHeight);
        r.offset(-width, -height);
        return r;
    }

    protected final Drawable getFirstCompoundDrawable()
    {
        Drawable found;
        int i = 0;
        Drawable[] d;
        try
        {
            // An Error from the relative getter falls back to the absolute drawables; slots are
            // checked in order and the first non-null drawable is returned, or null if all are
            // empty.
            d = getCompoundDrawablesRelative();
        }
        catch (final Error e)
        {
            d = getCompoundDrawables();
        }
        while (i < d.length)
        {
            if (d[i] != null)
            {
                found = d[i];
                return found;
            }
            i++;
        }
        found = null;
        return found;
    }

    public boolean isDropEnabled()
    {
        return dropEnabled;
    }

    final void setLauncher(Launcher launcher)
    {
        this.launcher = launcher;
    }

    public final void setSearchBar(SearchDropTargetBar searchBar)
    {
        this.searchBar = searchBar;
    }

    public void onDrop(DragObject2 dragObject)
    {
    }

    public void onDragEnter(DragObject2 dragObject)
    {
        dragObject.dragView.setHoverColor(hoverColor);
    }

    public void onDragOver(DragObject2 dragObject)
    {
    }

    public void onDragExit(DragObject2 dragObject)
    {
        dragObject.dragView.setHoverColor(0);
    }

    @Override
    public boolean acceptDrop(DragObject2 dragObject)
    {
        return false;
    }

    public void onFlingToDelete(DragObject2 dragObject, int x, int y, PointF vec)
    {
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect)
    {
        // Starts from the hit rect in parent coordinates and extends it downward by dragPadding.
        super.getHitRect(outRect);
        outRect.bottom += dragPadding;

        int[] coords = new int[2];
        LauncherFlags.getLocationInDragLayer(this, launcher.getDragLayer(), coords, false);
        // Moves the rect to this view's drag-layer position, keeping its width and extended
        // height.
        outRect.offsetTo(coords[0], coords[1]);
    }

    public void onDragStart(DragObject source, Object info, int dragAction)
    {
    }

    public void onDragEnd()
    {
    }
}
