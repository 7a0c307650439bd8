package com.norvemex.s10plus.launcher.s10lite.launcher;

final class FolderIconRunnable implements Runnable
{

  final FolderIcon icon;



  FolderIconRunnable(FolderIcon paramFolderIcon)
  {
    icon = paramFolderIcon;
  }

  /**
   * Calls the icon's access$3100 helper whenever this task is run.
   */
  public final void run()
  {
    FolderIcon.access$3100(icon);
  }
}
