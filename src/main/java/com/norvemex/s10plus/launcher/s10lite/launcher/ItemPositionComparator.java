/*
 * Comparator that orders AppInfo2 items by the cell index cellY * x + cellX, where x is the grid
 * width passed in.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.Comparator;

final class ItemPositionComparator implements Comparator
{

 final Folder folder;

  int x;

  ItemPositionComparator(Folder folder, int x)
  {
    this.folder = folder;
    this.x = x;
  }

  public final int compare(Object object1, Object object2)
  {
    AppInfo2 item1 = (AppInfo2)object1;
    AppInfo2 item2 = (AppInfo2)object2;
    // Order by row, then by column
    int i = item1.cellY * x + item1.cellX;
    int j = item2.cellY * x + item2.cellX;
    // With x = 4, cell (1,2) gives 9 and cell (3,1) gives 7, so (3,1) sorts first.
    return i - j;
  }
}
