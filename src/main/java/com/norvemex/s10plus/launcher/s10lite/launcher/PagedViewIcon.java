/*
 * A TextView that shows an app's icon as its top drawable above the title, styled from the drawer
 * settings. The bound info is kept as the view's tag and the listener is told of each press; once
 * pressed, a framework setPressed(false) is ignored, so the press stays drawn until
 * resetDrawableState. With dividers on, onDraw adds thin lines in a faded text colour along the
 * bottom and on some sides, chosen by the column flags.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

/**
 * The icon of an app in a paged view or the drawer: its icon above its label. A press stays shown
 * until the icon is reset, which the listener does when another icon is pressed.
 */
public class PagedViewIcon extends TextView {
    private ItemClickListener pressedListener;
    private boolean lockDrawableState;

    public PagedViewIcon(Context context) {
        this(context, null);
    }

    /** The label has the drawer's label colour and size: a share of 12sp, where 0 hides it. */
    public PagedViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f * LauncherSettings.getDrawerTextSize(context));
        setTextColor(LauncherSettings.getDrawerIconLabelColor(context));
    }

    public void applyFromApplicationInfo(AppInfo info, ItemClickListener listener) {
        // The bitmap is wrapped in a drawer-style drawable and placed above the label.
        setCompoundDrawables(null, LauncherFlags.createIconDrawable(getContext(), info.iconBitmap,
                LauncherFlags.STYLE_DRAWER), null, null);
        setText(info.title);
        setTag(info);
        pressedListener = listener;
    }

    @Override
    public void setPressed(boolean pressed) {
        if (pressed) {
            // Each press locks the pressed look and tells the listener which icon it is.
            lockDrawableState = true;
            if (pressedListener != null) {
                pressedListener.iconPressed(this);
            }
        }
        // A release passes only while unlocked, so after a press the icon stays pressed until
        // resetDrawableState.
        if (pressed || !lockDrawableState) {
            super.setPressed(pressed);
        }
    }

    /** Lets go of the press shown. */
    public void resetDrawableState() {
        lockDrawableState = false;
        // Calls the superclass directly, past the lock check in setPressed.
        super.setPressed(false);
    }


    /** A promoted entry, whose icon may arrive later; a null listener keeps the one there is. */
    public void applyItemInfo(AppItemInfo info, ItemClickListener listener) {
        // Without a bitmap the top drawable is cleared rather than left over from an earlier
        // binding.
        setCompoundDrawables(null, info.iconBitmap == null ? null : LauncherFlags.createIconDrawable(getContext(),
                info.iconBitmap, LauncherFlags.STYLE_DRAWER), null, null);
        setText(info.title);
        setTag(info);
        if (listener != null) {
            pressedListener = listener;
        }
    }

    /** Clears the icon; a promoted entry bound before no longer updates this view. */
    public void resetIcon() {
        // Only an AppItemInfo tag is unlinked from this view; the drawables are cleared whatever
        // the tag is.
        if (getTag() instanceof AppItemInfo) {
            ((AppItemInfo) getTag()).setIconView(null);
        }
        setCompoundDrawables(null, null, null, null);
    }

    private final Paint dividerPaint = new Paint();
    private boolean dividerVisible;
    private boolean edge;
    private boolean firstColumn;

    /** A line under the icon, with lines on the sides that face another icon. */
    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
        invalidate();
    }

    public void setEdgeDividers(boolean edge, boolean firstColumn) {
        this.edge = edge;
        this.firstColumn = firstColumn;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerVisible) {
            // Keeps the text colour's RGB and sets its alpha to 0x33, about a fifth opaque: white
            // 0xFFFFFFFF becomes 0x33FFFFFF.
            dividerPaint.setColor(getCurrentTextColor() & 0x33FFFFFF);
            // The scroll offsets are added, so the lines stay at the view's edges when its content
            // is scrolled.
            int w = getWidth() + getScrollX();
            int h = getHeight() + getScrollY();
            canvas.drawLine(getScrollX(), h - 1, w, h - 1, dividerPaint);
            // The first column gets no left line.
            if (!firstColumn) {
                canvas.drawLine(getScrollX(), getScrollY(), getScrollX(), h, dividerPaint);
            }
            // The right line is drawn unless the icon is at an edge and not in the first column; a
            // first-column icon always gets one.
            if (!edge || firstColumn) {
                canvas.drawLine(w - 1, getScrollY(), w - 1, h, dividerPaint);
            }
        }
    }
}
