package com.norvemex.s10plus.launcher.s10lite.launcher;

final class CellLayerResetRunnable implements Runnable
{

  final Folder folder;



 /**
  * 0 is LAYER_TYPE_NONE; this drops any layer set on contentLayout.
  */
 public final void run()
  {
    folder.mContent.setLayerType(0, null);
  }

  CellLayerResetRunnable(Folder paramFolder)
  {
    folder = paramFolder;
  }
}
