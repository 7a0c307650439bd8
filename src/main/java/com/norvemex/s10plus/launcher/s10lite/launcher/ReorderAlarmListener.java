/*
 * An alarm callback that carries out the folder's pending reorder, using the rank and cell fields
 * the folder prepared.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * After a hover over a new place in an open folder, the items make room there: in pages the gap
 * moves to the target rank, in the grid the items between the empty cell and the target shift.
 */
final class ReorderAlarmListener implements OnAlarmListener {
    final Folder folder;

    ReorderAlarmListener(Folder folder) {
        this.folder = folder;
    }

    @Override
    public void onAlarm() {
        // Paged content moves items by rank and then records the target as the new gap, so the
        // next alarm shifts from there. Without paged content, the grid reorder goes by cells
        // instead.
        if (folder.mFolderPagedContent != null) {
            folder.mFolderPagedContent.reorderItems(folder.mEmptyCellRank, folder.mTargetRank);
            folder.mEmptyCellRank = folder.mTargetRank;
        } else {
            folder.realTimeReorder(folder.mOriginalCell, folder.mTargetCell);
        }
    }
}
