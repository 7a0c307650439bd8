/*
 * Handles the folder popup menu by item id: 0 opens the add-apps screen, 1 sorts the folder's
 * items and places their views again, and 2 switches the folder icon between cover style and
 * preview style. Each branch reads and writes the folder's mInfo and mLauncher. The sort and cover
 * choices are stored through LauncherSettings, so they outlast the popup. Any other id does
 * nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.LockUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.widget.PopupItem;
import com.norvemex.s10plus.launcher.s10lite.launcher.widget.PopupItemListener;

import android.view.View;

import java.util.ArrayList;
import java.util.Set;

final class FolderActionListener implements PopupItemListener
{
  final Folder folder;
  FolderActionListener(Folder folder)
  {
    this.folder = folder;
  }

  @Override
  public final void onItemSelected(PopupItem popupItem)
  {
    switch (popupItem.id)
    {
      case 0:
        // The first add shows the "pref_folder_mult_add" guide instead.
        if (!PackageUtils.showGuideIfNeeded(folder.mLauncher, "pref_folder_mult_add"))
        {
          // A locked home screen asks to be unlocked first. The event is logged on both paths.
          if ((LauncherSettings.isHomeLocked(folder.mLauncher)) && (!LauncherSettings.isUnlocked(folder.mLauncher)))
          {
            LockUtils.showUnlockDialog(folder.mLauncher, folder.mLauncher.getDragLayer());
            SettingsActivity.logEvent("Launcher.Folder", "Add", folder.mLauncher);
          }
          else
          {
            SettingsActivity.logEvent("Launcher.Folder", "Add", folder.mLauncher);
            folder.mLauncher.showAddAppsToFolder(folder.mInfo);
          }
        }
        break;
      case 1:
      {
        // The stored set keys folders by their id as a decimal string, such as "42". Checking for
        // the id first means settings are written only the first time a folder is sorted.
        Set<String> folderIds = LauncherSettings.getSortedFolderIds(folder.mLauncher);
        if (!folderIds.contains("" + folder.mInfo.id))
        {
          folderIds.add("" + folder.mInfo.id);
          LauncherSettings.setSortedFolderIds(folder.mLauncher, folderIds);
        }
        // Placement is marked dirty and the temporary state is reverted before the views are taken
        // out. This way the grid is rebuilt from the item cells rather than from a drag-time
        // arrangement.
        folder.sortItems(folder.mInfo.contents);
        folder.mContent.setItemPlacementDirty(true);
        folder.mContent.revertTempState();
        // The views go back into the grid at the cells sortItems gave their items, and the new
        // order is stored.
        ArrayList<View> views = new ArrayList<>(folder.getItemViews());
        folder.mContent.removeAllViewsInLayout();
        for (View v : views)
        {
          ItemInfo item = (ItemInfo) v.getTag();
          CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
          lp.cellX = item.cellX;
          lp.cellY = item.cellY;
          // The long item id is narrowed to int for this call.
          folder.mContent.addViewToCellLayout(v, -1, (int) item.id, lp, true);
        }
        // The folder is flagged as changed before persistItemOrder writes the new cell order.
        folder.mFolderItemsChanged = true;
        folder.persistItemOrder();
        break;
      }
      case 2:
        // When showPreviewStyle is true, the icon currently shows a preview, so this branch turns
        // it into a cover. The guide check gates only this direction.
        if (folder.mInfo.showPreviewStyle)
        {
          if (PackageUtils.showGuideIfNeeded(folder.mLauncher, "pref_folder_mult_add")) {
            break;
          }
          SettingsActivity.logEvent("Launcher.Folder", "Make cover", folder.mLauncher);
          folder.mInfo.showPreviewStyle = false;
          // For id 42 this appends ":42;" to the stored string.
          // Cover folders are stored as a list of ":<id>;" entries
          LauncherSettings.saveCoverFolders(folder.mLauncher, LauncherSettings.getCoverFolders(folder.mLauncher) + ":" + folder.mInfo.id + ";");
        }
        else
        {
          // Switching back removes this folder's cover entry and rebinds the icon from mInfo. Both
          // directions then finish with resetPreviewStyle.
          folder.mInfo.showPreviewStyle = true;
          FolderInfo.removeCover(folder.mLauncher, folder.mInfo.id);
          folder.mFolderIcon.bind(folder.mInfo);
        }
        folder.mFolderIcon.resetPreviewStyle();
        break;
      default:
        break;
    }
  }
}
