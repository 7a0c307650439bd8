package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class FolderLayerResetRunnable implements Runnable
{

  final Folder folder;



 /**
  * Drops any layer set on the folder.
  */
 public final void run()
  {
    folder.setLayerType(View.LAYER_TYPE_NONE, null);
  }

  FolderLayerResetRunnable(Folder folder)
  {
    this.folder = folder;
  }
}
