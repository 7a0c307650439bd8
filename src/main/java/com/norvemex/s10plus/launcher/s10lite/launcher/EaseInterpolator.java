/*
 * The curve rises linearly to 1 by t=0.05, holds at 1 until t=0.3, then falls linearly to 0 at
 * t=1.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.TimeInterpolator;

final class EaseInterpolator implements TimeInterpolator {

  @Override
  public float getInterpolation(float t) {
    float fracDim = 1.0f;
    if (t < 0.05f) {
      return t / 0.05f;
    }
    if (!(t < 0.3f)) {
      // For example, t=0.65 gives 0.35/0.7 = 0.5.
      fracDim = (1.0f - t) / 0.7f;
    }
    return fracDim;
  }
}
