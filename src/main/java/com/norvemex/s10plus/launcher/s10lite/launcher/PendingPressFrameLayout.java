/*
 * Frame layout base class that tracks a pending long press through LongPressHelper and registers
 * itself with the launcher's DragLayer on touch-down. Touches are watched in
 * onInterceptTouchEvent. Once a long press has fired, the next intercepted event is taken away
 * from the children and the press state is reset.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public abstract class PendingPressFrameLayout extends FrameLayout implements PendingPressTarget {
	private DragLayer dragLayer;
	private LongPressHelper pressState = new LongPressHelper(this);

	public PendingPressFrameLayout(Context context) {
		super(context);
		// The context is cast to Launcher, so building this view with any other context throws
		// ClassCastException.
		this.dragLayer = ((Launcher) context).getDragLayer();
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
		// Descendants never take focus; the frame is focused as a single unit.
		return FOCUS_BLOCK_DESCENDANTS;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// After a long press has been performed, returning true takes the rest of the gesture from
		// the children, and clearing the press lets the next gesture start fresh.
		if (this.pressState.hasPerformedLongPress()) {
			this.pressState.cancelLongPress();
			return true;
		}
		switch (event.getAction()) {
		default:
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.pressState.cancelLongPress();
			return false;
		// A down event starts the long-press check and registers this view as DragLayer's pending
		// press target. It then returns false, so the children still receive the down event.
		case MotionEvent.ACTION_DOWN:
			this.pressState.postCheckForLongPress();
			this.dragLayer.setPendingPressTarget(this);
		}
		return false;
	}

	/**
	 * Always returns false; it only cancels the pending long press on ACTION_UP and ACTION_CANCEL.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		default:
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.pressState.cancelLongPress();
		}
		return false;
	}
}
