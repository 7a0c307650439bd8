package com.norvemex.s10plus.launcher.s10lite.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;

public class BaseContainer extends LinearLayout {
    public BaseContainer(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        // While Launcher.touchBlocked is set, every touch is consumed here and no child receives
        // it.
        if (Launcher.touchBlocked) {
            return true;
        } else {
            return super.dispatchTouchEvent(motionevent);
        }
    }

    public BaseContainer(Context context) {
        super(context);
    }

    /** The menu has opened: a container brings its figures up to date. */
    public void resume() {
    }

    /** The menu has closed. */
    public void pause() {
    }

    /** The menu is gone for good: a container lets go of what it holds. */
    public void destroy() {
    }
}
