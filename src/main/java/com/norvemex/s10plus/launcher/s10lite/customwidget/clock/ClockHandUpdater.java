/*
 * Sets the rotation of a ClockWidget's hand views from the current time, then redraws the widget.
 * When the static hideSecondHand flag is set, only hours and minutes drive the angles and the
 * second hand view is left alone.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

import java.util.Calendar;

/**
 * Posted by {@link ClockWidget ClockWidget.updateRunnable} to update the angle of
 * the clock hands.
 */
final class ClockHandUpdater implements Runnable {
  final ClockWidget clockView;
  ClockHandUpdater(ClockWidget cw) {
    this.clockView = cw;
  }
  
  @Override
  public final void run() {
    int hours = Calendar.getInstance().get(Calendar.HOUR);
    int minutes = Calendar.getInstance().get(Calendar.MINUTE);
    int seconds = Calendar.getInstance().get(Calendar.SECOND);
    if (ClockWidget.hideSecondHand) {
      clockView.hourHandView.setRotation(hours * 30 + minutes / 2.0F);
      clockView.minuteHandView.setRotation(minutes * 6);
    } else {
      // HOUR is the 12-hour field (0–11), so one hour is 30°, one minute 0.5° and one second
      // 1/120°; at 3:30:00 the hour hand sits at 3*30 + 30/2 = 105°.
      clockView.hourHandView.setRotation(hours * 30 + minutes / 2.0F + seconds / 120.0F);
      clockView.minuteHandView.setRotation(minutes * 6 + seconds / 10.0F);
      clockView.secondHandView.setRotation(seconds * 6);
    }
    clockView.invalidate();
  }
}
