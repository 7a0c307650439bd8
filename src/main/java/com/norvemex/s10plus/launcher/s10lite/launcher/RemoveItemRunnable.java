/*
 * When run, removes the item from the icon's pendingItems, has the icon's folder show it again,
 * and invalidates the icon so it redraws.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class RemoveItemRunnable implements Runnable
{

  final FolderIcon icon;
  final AppInfo2 item;

  RemoveItemRunnable(FolderIcon icon, AppInfo2 item)
  {
    this.icon = icon;
    this.item = item;
  }

  public final void run()
  {
    icon.pendingItems.remove(item);
    icon.folder.showItem(item);
    icon.invalidate();
  }
}
