/*
 * Requests a new layout of the host's tab strip and makes the tabs container fully opaque.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class TabLayoutRunnable implements Runnable {

  final EditModeTabHost host;

  TabLayoutRunnable(EditModeTabHost host) {
    this.host = host;
  }

  @Override
  public void run() {
    this.host.tabs.requestLayout();
    this.host.tabsContainer.setAlpha(1.0f);
  }

}
