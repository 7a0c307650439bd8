package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.PointF;

import java.util.Comparator;

final class PointDistanceComparator implements Comparator {
    final DeviceProfile outer;
    final PointF origin;

    PointDistanceComparator(DeviceProfile deviceprofile, PointF pointf) {
        outer = deviceprofile;
        origin = pointf;
    }

    /**
     * Orders by the difference of the distances from the origin to each point, cut to
     * int, so differences under 1 compare equal.
     */
    public final int compare(Object obj, Object obj1) {
        PagePosition pageposition = (PagePosition) obj;
        PagePosition pageposition1 = (PagePosition) obj1;
        return (int) (DeviceProfile.dist(origin, pageposition.point) - DeviceProfile.dist(origin, pageposition1.point));
    }
}
