package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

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

    public PagedViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFromApplicationInfo(AppInfo info, ItemClickListener listener) {
        setCompoundDrawables(null, LauncherFlags.createIconDrawable(getContext(), info.iconBitmap,
                LauncherFlags.STYLE_DRAWER), null, null);
        setText(info.title);
        setTag(info);
        pressedListener = listener;
    }

    @Override
    public void setPressed(boolean pressed) {
        if (pressed) {
            lockDrawableState = true;
            if (pressedListener != null) {
                pressedListener.iconPressed(this);
            }
        }
        if (pressed || !lockDrawableState) {
            super.setPressed(pressed);
        }
    }

    /** Lets go of the press shown. */
    public void resetDrawableState() {
        lockDrawableState = false;
        super.setPressed(false);
    }
}
