package com.norvemex.s10plus.launcher.s10lite.launcher;

final class FolderIconRunnable implements Runnable
{

  final FolderIcon icon;



  FolderIconRunnable(FolderIcon icon)
  {
    this.icon = icon;
  }

  /**
   * Clears the press animation the icon kept after release.
   */
  public final void run()
  {
    icon.clearAnimation();
  }
}
