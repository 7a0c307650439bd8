/*
 * Decides whether a dragged item may be dropped on the remove target and, on drop, deletes that
 * item's rows through LauncherModel. onDragStart shows the button only for items dragged from the
 * workspace or a folder, and acceptDrop then approves the drop.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The "remove" target shown while an item of the desktop, the dock or a folder is dragged: a
 * drop there deletes the item.
 */
public class DeleteDropTarget extends ButtonDropTarget {
    public DeleteDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A partly transparent red, with alpha 0x99 over 0xFF0000.
        hoverColor = 0x99FF0000;
    }

    /**
     * These three predicates differ only in the type of dragInfo they test, and each also requires
     * the drag to come from the Workspace.
     */
    static boolean isWorkspaceShortcut(DragObject2 d) {
        return d.dragSource instanceof Workspace && d.dragInfo instanceof AppInfo2;
    }

    static boolean isWorkspaceFolder(DragObject2 d) {
        return d.dragSource instanceof Workspace && d.dragInfo instanceof FolderInfo;
    }

    static boolean isWorkspaceWidget(DragObject2 d) {
        return d.dragSource instanceof Workspace && d.dragInfo instanceof ItemInfo2;
    }

    @Override
    public void onDragStart(DragObject source, Object info, int dragAction) {
        // The result is kept in dropEnabled, and when it is false the target is hidden with GONE,
        // so it takes no layout space.
        dropEnabled = (source instanceof Workspace || source instanceof Folder) && info instanceof ItemInfo;
        setVisibility(dropEnabled ? VISIBLE : GONE);
    }

    @Override
    public boolean acceptDrop(DragObject2 d) {
        // Folder sources pass with any dragInfo, while workspace sources must carry one of the
        // three listed info types.
        return isWorkspaceShortcut(d) || isWorkspaceFolder(d) || isWorkspaceWidget(d) || d.dragSource instanceof Folder;
    }

    @Override
    public void onDrop(DragObject2 d) {
        ItemInfo item = (ItemInfo) d.dragInfo;
        // For a folder, the rows of the items stored inside it are deleted as well as the folder's
        // own row.
        if (isWorkspaceFolder(d)) {
            LauncherModel.deleteFolderContentsFromDatabase(launcher, (FolderInfo) item);
        }
        LauncherModel.deleteItemFromDatabase(launcher, item);
    }
}
