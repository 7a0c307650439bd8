package com.norvemex.s10plus.launcher.s10lite.launcher;

final class ScrollerLayerResetRunnable implements Runnable
{

  final Folder folder;



 /**
  * 0 is LAYER_TYPE_NONE; this drops any layer set on pagedContent.
  */
 public final void run()
  {
    folder.mFolderPagedContent.setLayerType(0, null);
  }

  ScrollerLayerResetRunnable(Folder paramFolder)
  {
    folder = paramFolder;
  }
}
