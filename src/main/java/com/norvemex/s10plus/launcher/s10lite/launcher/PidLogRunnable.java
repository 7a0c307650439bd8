/*
 * Calls Process.myPid() and discards the returned id.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class PidLogRunnable implements Runnable {

  final IconEditDialog dialog;

  PidLogRunnable(IconEditDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    android.os.Process.myPid();
  }

}
