/*
 * Runs when a reorder alarm fires during a workspace drag, using the cell, span, dragged view and
 * drag view that were captured at construction. It snaps the drag's visual center to the nearest
 * area, records that cell as the last reorder position, and then asks the target CellLayout to
 * create room there. A negative result cell reverts the layout's temporary state; otherwise the
 * workspace enters drag mode 3. Finally it redraws the drop outline with the span the layout
 * returned and flags whether that span differs from the one requested. All state is read from and
 * written to Workspace fields directly, so mDragTargetLayout must already be set when the alarm
 * fires.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

    final class DropReorderCallback implements OnAlarmListener {
        int cellX;
        int cellY;
        float[] dragCenter;
        DragView info;
        int spanX;
        int spanY;
        View view;
        final Workspace workspace;

        public DropReorderCallback(Workspace workspace, float[] dragCenter, int x, int y, int spanX, int spanY, DragView info, View view) {
            this.workspace = workspace;
            this.dragCenter = dragCenter;
            cellX = x;
            cellY = y;
            this.spanX = spanX;
            this.spanY = spanY;
            this.view = view;
            this.info = info;
        }

        @Override
        public final void onAlarm() {
            // createArea fills this array with the span it actually allotted.
            int[] resultSpan = new int[2];
            workspace.mTargetCell = workspace.findNearestArea((int) workspace.mDragViewVisualCenter[0], (int) workspace.mDragViewVisualCenter[1], cellX, cellY, workspace.mDragTargetLayout, workspace.mTargetCell);
            workspace.mLastReorderX = workspace.mTargetCell[0];
            workspace.mLastReorderY = workspace.mTargetCell[1];
            workspace.mTargetCell = workspace.mDragTargetLayout.createArea((int) workspace.mDragViewVisualCenter[0], (int) workspace.mDragViewVisualCenter[1], cellX, cellY, spanX, spanY, view, workspace.mTargetCell, resultSpan, 0);
            if (workspace.mTargetCell[0] < 0 || workspace.mTargetCell[1] < 0) {
                workspace.mDragTargetLayout.revertTempState();
            } else {
                workspace.setDragMode(3);
            }
            boolean spanChanged = resultSpan[0] != spanX || resultSpan[1] != spanY;
            workspace.mDragTargetLayout.visualizeDropLocation(view, workspace.mDragOutline, (int) workspace.mDragViewVisualCenter[0], (int) workspace.mDragViewVisualCenter[1], workspace.mTargetCell[0], workspace.mTargetCell[1], resultSpan[0], resultSpan[1], spanChanged, info.getDragVisualizeOffset(), info.getDragRegion());
        }
    }
