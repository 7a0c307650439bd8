package com.norvemex.s10plus.launcher.s10lite.launcher;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PromptDialog;
import com.norvemex.s10plus.launcher.s10lite.launcher.widget.PopupItem;
import com.norvemex.s10plus.launcher.s10lite.launcher.widget.PopupItemListener;

import java.util.Set;

/**
 * Folder popup menu: 0 adds apps, 1 marks the folder id and runs the removal path, 2 toggles cover
 * mode.
 */
final class FolderActionListener implements PopupItemListener
{
  final Folder folder;
  FolderActionListener(Folder paramFolder)
  {
    folder = paramFolder;
  }

  @Override
  public final void onItemSelected(PopupItem paramItem)
  {
    switch (paramItem.id)
    {
      case 0:
        // When "pref_folder_mult_add" is restricted, adding does nothing and shows no message.
        if (!PackageUtils.isRestricted(folder.launcher, "pref_folder_mult_add"))
        {
          // A due, not-yet-shown prompt takes the place of the add screen. The event is logged on
          // both paths.
          if ((LauncherSettings.shouldShowPrompt(folder.launcher)) && (!LauncherSettings.isPromptShown(folder.launcher)))
          {
            PromptDialog.show(folder.launcher, folder.launcher.rootView);
            SettingsActivity.logEvent("Launcher.Folder", "Add", folder.launcher);
          }
          else
          {
            SettingsActivity.logEvent("Launcher.Folder", "Add", folder.launcher);
            folder.launcher.showAddToFolder(folder.folderInfo);
          }
        }
        break;
      case 1:
      {
        Set<String> localSet = LauncherSettings.getMarkedFolderIds(folder.launcher);
        // Ids are kept as strings. An id that is already marked skips the save.
        if (!localSet.contains("" + folder.folderInfo.id))
        {
          localSet.add("" + folder.folderInfo.id);
          LauncherSettings.saveMarkedFolderIds(folder.launcher, localSet);
        }
        Folder.access$3400(folder, folder.folderInfo.contents);
        folder.contentLayout.setItemPlacementDirty(true);
        folder.contentLayout.revertState();
        folder.removing = true;
        folder.finishRemoval();
        break;
      }
      // true means the normal preview. Only the switch to cover checks the restriction; switching
      // back always runs.
      case 2:
        if (folder.folderInfo.showPreview)
        {
          if (PackageUtils.isRestricted(folder.launcher, "pref_folder_mult_add")) {
            break;
          }
          SettingsActivity.logEvent("Launcher.Folder", "Make cover", folder.launcher);
          folder.folderInfo.showPreview = false;
          Launcher localLauncher = folder.launcher;
          // For id 42 this appends ":42;" to the stored string.
          long l = folder.folderInfo.id;
          // Cover folders are stored as a list of ":<id>;" entries
          LauncherSettings.saveCoverFolders(localLauncher, LauncherSettings.getCoverFolders(localLauncher) + ":" + l + ";");
        }
        else
        {
          folder.folderInfo.showPreview = true;
          FolderInfo.removeCover(folder.launcher, folder.folderInfo.id);
          FolderIcon localFolderIcon = folder.folderIcon;
          localFolderIcon.updateFromInfo(folder.folderInfo);
        }
        // Runs on both paths, after showPreview has changed.
        folder.folderIcon.resetPreviewStyle();
        break;
      default:
        break;
    }
  }
}
