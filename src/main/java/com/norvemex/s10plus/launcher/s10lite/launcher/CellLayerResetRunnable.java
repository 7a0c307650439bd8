/*
 * Runnable bound to one folder that reads folder.mContent only when it runs, not when it is built,
 * so it acts on whatever content view the folder holds at that moment.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class CellLayerResetRunnable implements Runnable
{

  final Folder folder;



 /**
  * Drops any layer set on contentLayout.
  */
 public final void run()
  {
    folder.mContent.setLayerType(View.LAYER_TYPE_NONE, null);
  }

  CellLayerResetRunnable(Folder folder)
  {
    this.folder = folder;
  }
}
