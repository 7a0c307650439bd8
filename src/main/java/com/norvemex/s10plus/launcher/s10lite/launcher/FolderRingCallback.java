/*
 * When the folder alarm fires, fades out any existing ring, then creates a new FolderRingAnimator
 * at the captured cell of the given layout and animates it in. It shows the ring as that layout's
 * folder-accept target, clears the drag outlines and sets drag mode 1. Replacing the workspace
 * field means only the newest ring is tracked.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

    final class FolderRingCallback implements OnAlarmListener {
        int cellX;
        int cellY;
        CellLayout layout;
        final Workspace workspace;

        public FolderRingCallback(Workspace workspace, CellLayout layout, int x, int y) {
            this.workspace = workspace;
            this.layout = layout;
            cellX = x;
            cellY = y;
        }

        @Override
        public final void onAlarm() {
            if (workspace.mDragFolderRingAnimator != null) {
                workspace.mDragFolderRingAnimator.animateOut();
            }
            workspace.mDragFolderRingAnimator = new FolderRingAnimator(workspace.mLauncher, null);
            workspace.mDragFolderRingAnimator.setOffset(cellX, cellY);
            workspace.mDragFolderRingAnimator.setCellLayout(layout);
            workspace.mDragFolderRingAnimator.animateIn();
            layout.showFolderAccept(workspace.mDragFolderRingAnimator);
            layout.clearDragOutlines();
            workspace.setDragMode(1);
        }
    }
