package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.Comparator;

final class ItemPositionComparator implements Comparator
{

 final Folder folder;

  int x;

  ItemPositionComparator(Folder folder, int paramInt)
  {
    this.folder = folder;
    x = paramInt;
  }

  public final int compare(Object paramObject1, Object paramObject2)
  {
    AppInfo2 localAppInfo1 = (AppInfo2)paramObject1;
    AppInfo2 localAppInfo2 = (AppInfo2)paramObject2;
    // Order by row, then by column
    int i = localAppInfo1.cellY * x + localAppInfo1.cellX;
    int j = localAppInfo2.cellY * x + localAppInfo2.cellX;
    return i - j;
  }
}
