package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame that detects a long press on itself while letting its children handle ordinary touches.
 */
public abstract class PendingPressFrameLayout extends FrameLayout implements PendingPressTarget {
	private DragLayer dragLayer;
	private LongPressHelper pressState = new LongPressHelper(this);

	public PendingPressFrameLayout(Context paramContext) {
		super(paramContext);
		// The context must be the Launcher activity; any other context fails this cast.
		this.dragLayer = ((Launcher) paramContext).getDragLayer();
	}

	public void onPositionChanged(Object obj, int arg2, int arg3, int arg4,
			int arg5) {
	}

	@Override
	public void cancelLongPress() {
		super.cancelLongPress();
		this.pressState.cancelLongPress();
	}

	@Override
	public final void clearPendingPress() {
		this.pressState.cancelLongPress();
	}

	@Override
	public int getDescendantFocusability() {
		return 393216;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg3) {
		boolean intercept = true;
		if (this.pressState.hasPerformedLongPress()) {
			this.pressState.cancelLongPress();
			return intercept;
		}
		switch (arg3.getAction()) {
		default:
			return false;
		case 1:
		case 3:
			this.pressState.cancelLongPress();
			return false;
		// A new touch arms the long-press check and registers this view with the drag layer as the
		// pending press target.
		case 0:
			this.pressState.postCheckForLongPress();
			this.dragLayer.setPendingPressTarget(this);
		}
		return false;
	}

	/**
	 * Always returns false; it only cancels the pending long press on actions 1 and 3.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent arg3) {
		switch (arg3.getAction()) {
		default:
			return false;
		case 1:
		case 3:
			this.pressState.cancelLongPress();
		}
		return false;
	}
}
