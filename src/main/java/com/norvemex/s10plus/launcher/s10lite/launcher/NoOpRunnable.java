package com.norvemex.s10plus.launcher.s10lite.launcher;

final class NoOpRunnable implements Runnable
{

  final Folder folder;



 /**
  * Runs after the last item's icon shrank into a collapsing folder: the folder gives way to it.
  */
 public final void run()
  {
    folder.bindCellOrPreview(false);
  }

  NoOpRunnable(Folder folder)
  {
    this.folder = folder;
  }
}
