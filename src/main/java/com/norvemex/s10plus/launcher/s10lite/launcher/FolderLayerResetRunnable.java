package com.norvemex.s10plus.launcher.s10lite.launcher;

final class FolderLayerResetRunnable implements Runnable
{

  final Folder folder;



 /**
  * 0 is LAYER_TYPE_NONE; this drops any layer set on the folder.
  */
 public final void run()
  {
    folder.setLayerType(0, null);
  }

  FolderLayerResetRunnable(Folder paramFolder)
  {
    folder = paramFolder;
  }
}
