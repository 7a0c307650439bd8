/*
 * Watches touches passing through the dock for a mostly vertical swipe that began on an icon. When
 * it finds one, it runs the icon's stored gesture action instead of letting the touch reach the
 * icon.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dock: a single row of cells whose items have container -101.
 */
public class HotseatCellLayout extends CellLayout {

    private float downX;
    private float downY;

    public HotseatCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With the dock gestures on, a swipe up or down that starts on a dock icon runs that icon's
     * gesture (the dock gestures dialog stores it), instead of the tap.
     */
    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        if (ev.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
            // Recorded on every down, because the test on the up needs the start point and the
            // icon under it.
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == android.view.MotionEvent.ACTION_UP && Launcher.gesturesEnabled) {
            float dy = ev.getY() - downY;
            android.view.View icon = getIconAt(downX, downY);
            // A gesture needs a vertical move greater than half the dock's height and greater than
            // twice the horizontal move: with height 100, dy -60 and dx 20 it counts as an upward
            // swipe.
            if (icon != null && Math.abs(dy) > getHeight() / 2f && Math.abs(dy) > 2 * Math.abs(ev.getX() - downX)) {
                // Returning true takes the up event away from the icon, which gets a cancel
                // instead of completing its tap.
                return runDockGesture((ItemInfo) icon.getTag(), dy < 0 ? "3" : "4");
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private android.view.View getIconAt(float x, float y) {
        int[] cell = findNearestArea((int) x, (int) y, 1, 1, null);
        // A negative column from findNearestArea means no cell; only children tagged with an
        // ItemInfo count, which the cast on the up event relies on.
        android.view.View child = cell[0] < 0 ? null : getChildAt(cell[0], cell[1]);
        return child != null && child.getTag() instanceof ItemInfo ? child : null;
    }

    /** Runs the stored "id::3|4::action::component::uri" gesture of the item; false when it has none. */
    boolean runDockGesture(ItemInfo item, String direction) {
        Launcher launcher = (Launcher) getContext();
        String[] gestures = com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherActions.splitDoubleColon(
                com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings.getDockGestures(launcher));
        // The split list is read five fields per entry; a trailing partial entry is never read.
        for (int i = 0; gestures != null && i + 4 < gestures.length; i += 5) {
            if (gestures[i].equals(String.valueOf(item.id)) && gestures[i + 1].equals(direction)) {
                int action = com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherActions.parseActionCode(gestures[i + 2]);
                // A matching entry with no valid action stops the search and leaves the touch to
                // the icon.
                if (action <= 0) {
                    return false;
                }
                com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherActions.dispatchGestureAction(9, launcher, action,
                        action == 6 ? gestures[i + 3] : null, gestures[i + 4], null);
                return true;
            }
        }
        return false;
    }

    /** The dock's cells (the item menu shrinks them). */
    HotseatCellLayout getLayout() {
        return this;
    }
}
