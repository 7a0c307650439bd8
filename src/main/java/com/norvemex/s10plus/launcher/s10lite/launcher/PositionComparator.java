/*
 * Orders items by one position number built from container, screen, row and column, scaled by the
 * column and row counts of a DeviceProfile.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.Comparator;

final class PositionComparator implements Comparator {
    final LoaderTask handler;
    final DeviceProfile deviceProfile;
    PositionComparator(LoaderTask handler, DeviceProfile deviceProfile) {
        this.handler = handler;
        this.deviceProfile = deviceProfile;
    }
    @Override
    public final int compare(Object _a, Object _b) {
        ItemInfo a = (ItemInfo) _a;
        ItemInfo b = (ItemInfo) _b;
        final int cellCount = (int) deviceProfile.numColumns;
        final int screenCount = (int) deviceProfile.numRows * cellCount;
        final int containerCount = screenCount * 6;
        // Order by container, then screen, then row, then column
        long ah = a.container * containerCount + a.screenId * screenCount + a.cellY * cellCount + a.cellX;
        long bh = b.container * containerCount + b.screenId * screenCount + b.cellY * cellCount + b.cellX;
        return (int) (ah - bh);
    }
}
