/*
 * A mutable holder for one PointF, null until a caller sets it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.graphics.PointF;

/**
 * A position on the desktop, ordered by its distance to another point (PointDistanceComparator).
 */
final class PagePosition {
    PointF point;
}
