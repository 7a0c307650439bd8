/*
 * Describes one grid cell and the view in it. Coordinates start at -1 to mean no cell yet, and
 * toString prints the view's class rather than the view itself.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class CellInfo {
	View view;
	int cellX;
	int cellY;
	int spanX;
	int spanY;
	long containerId;
	long stableId;
	boolean occupied;

	CellInfo() {
		cellX = -1;
		cellY = -1;
		occupied = false;
	}

	@Override
	public final String toString() {
		return "Cell[view="
				+ (view == null ? "null" : view.getClass()) + ", x="
				+ cellX + ", y=" + cellY + "]";
	}
}
