package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

/**
 * A thread that posts {@link ClockWidget#updateRunnable} every second while
 * the clock is running.
 */
final class ClockVisibilityPoller
    extends Thread {
  final ClockWidget clockView;

  ClockVisibilityPoller(ClockWidget cw) {
    this.clockView = cw;
  }

  @Override
  public final void run() {
    final int[] coords = new int[2];
    // The loop stops once isRunning becomes false, checked about once per second.
    while (clockView.isRunning) {
      if (clockView.updateRunnable != null && clockView.handler != null) {
        clockView.getLocationInWindow(coords);
        // Only post an update if the clock dial lies between +0,+0 and the
        // clock's recorded screen dimensions.
        if (coords[0] > 0 && coords[0] <= clockView.screenWidth && coords[1] > 0 &&
            coords[1] <= clockView.screenHeight) {
          // Posting through the handler keeps view updates off this background thread.
          clockView.handler.post(clockView.updateRunnable);
        }
      }

      try {
        Thread.sleep(1000);
      } catch (Exception e) {
      }
    }
  }
}
