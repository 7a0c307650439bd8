/*
 * Alarm callback that, when the alarm fires, replays the stored drag object into the folder's
 * onDragOver.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class DragOverCallback implements OnAlarmListener
{

  final Folder folder;
  private final DragObject2 info;

  @Override
  public final void onAlarm()
  {
    folder.onDragOver(info);
  }

  DragOverCallback(Folder folder, DragObject2 info)
  {
    this.folder = folder;
    this.info = info;
  }
}
