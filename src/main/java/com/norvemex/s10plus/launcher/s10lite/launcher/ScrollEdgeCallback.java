package com.norvemex.s10plus.launcher.s10lite.launcher;

final class ScrollEdgeCallback implements AlarmCallback
{
  final Folder folder;
  private final DragObject2 info;

  ScrollEdgeCallback(Folder paramFolder, DragObject2 paramDragObject)
  {
    folder = paramFolder;
    info = paramDragObject;
  }

  @Override
  public final void onAlarm()
  {
    // 0 pages left and 1 pages right. Any other value does nothing and schedules no follow-up.
    if (folder.scrollDirection == 0)
    {
      folder.pagedContent.scrollLeft();
      folder.targetRank = -1;
    }
    else if (folder.scrollDirection == 1)
    {
      folder.pagedContent.scrollRight();
      folder.targetRank = -1;
    }
    else
    {
      return;
    }
    Folder.access$4700(folder);
    // After paging, a drag-over runs again 900 ms later with the same drag info.
    folder.scrollAlarm.setCallback(new DragOverCallback(folder, info));
    folder.scrollAlarm.schedule(900L);
  }
}
