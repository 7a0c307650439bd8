/*
 * Records a layout reorder. For each tracked view it keeps the placement the view had and a new
 * placement for its end state, along with the grid size and span.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

final class ReorderPlan {
	int cellsX, cellsY;
	HashMap<View, CellPlacement> originalStates;
	private HashMap<View, CellPlacement> finalStates;
	ArrayList<View> movedViews;
	boolean moved;
	int spanX, spanY;
	final CellLayout layout;

	private ReorderPlan(CellLayout layout) {
		this.layout = layout;
		originalStates = new HashMap<View, CellPlacement>();
		finalStates = new HashMap<View, CellPlacement>();
		movedViews = new ArrayList<View>();
		moved = false;
	}

	/**
	 * The byte argument is ignored; it only selects this package-visible constructor over the
	 * private one.
	 */
	ReorderPlan(CellLayout layout, byte ignored) {
		this(layout);
	}

	/**
	 * Calls copy on each original placement with its final counterpart; restoreOriginalStates
	 * makes the opposite call.
	 */
	final void applyFinalStates() {
		for (View view : originalStates.keySet()) {
			originalStates.get(view).copy(finalStates.get(view));
		}
	}

	final void track(View view, CellPlacement lp) {
		originalStates.put(view, lp);
		finalStates.put(view, new CellPlacement(layout));
		movedViews.add(view);
	}

	final void restoreOriginalStates() {
		for (View view : finalStates.keySet()) {
			finalStates.get(view).copy(originalStates.get(view));
		}
	}

	/**
	 * Total cells in the plan's grid: 4 by 5 gives 20.
	 */
	final int getCellCount() {
		return cellsX * cellsY;
	}
}
