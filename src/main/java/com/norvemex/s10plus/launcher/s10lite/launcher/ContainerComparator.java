/*
 * Orders items by container id: compare returns a.container minus b.container narrowed to int, so
 * containers -100 and 3 give -103 and the first item sorts earlier.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.Comparator;

final class ContainerComparator implements Comparator {
    final LoaderTask handler;
    ContainerComparator(LoaderTask handler) {
        this.handler = handler;
    }
    @Override
    public final int compare(Object _a, Object _b) {
        ItemInfo a = (ItemInfo) _a;
        ItemInfo b = (ItemInfo) _b;
        return (int) (a.container - b.container);
    }
}
