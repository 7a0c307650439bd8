/*
 * Alarm callback that flips the folder's paged content one page left when pendingPage is 0 or
 * right when it is 1. Any other value returns without changing anything.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class ScrollEdgeCallback implements OnAlarmListener
{
  final Folder folder;
  private final DragObject2 info;

  ScrollEdgeCallback(Folder folder, DragObject2 info)
  {
    this.folder = folder;
    this.info = info;
  }

  @Override
  public final void onAlarm()
  {
    if (folder.pendingPage == 0)
    {
      folder.mFolderPagedContent.scrollLeft();
      folder.currentPage = -1;
    }
    else if (folder.pendingPage == 1)
    {
      folder.mFolderPagedContent.scrollRight();
      folder.currentPage = -1;
    }
    else
    {
      return;
    }
    // After a flip, the pending page is cleared and the alarm is rearmed, so onDragOver runs again
    // on the new page 900 ms later.
    folder.pendingPage = -1;
    folder.mDelayedFlipAction.setOnAlarmListener(new DragOverCallback(folder, info));
    folder.mDelayedFlipAction.setAlarm(900L);
  }
}
