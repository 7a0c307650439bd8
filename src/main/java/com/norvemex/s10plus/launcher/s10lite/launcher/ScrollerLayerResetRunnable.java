/*
 * Runnable that reads folder.mFolderPagedContent only when it runs. That field must be non-null by
 * then, since FolderOpenAnimatorListener shows it can be null.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class ScrollerLayerResetRunnable implements Runnable
{

  final Folder folder;



 /**
  * This drops any layer set on pagedContent.
  */
 public final void run()
  {
    folder.mFolderPagedContent.setLayerType(View.LAYER_TYPE_NONE, null);
  }

  ScrollerLayerResetRunnable(Folder folder)
  {
    this.folder = folder;
  }
}
