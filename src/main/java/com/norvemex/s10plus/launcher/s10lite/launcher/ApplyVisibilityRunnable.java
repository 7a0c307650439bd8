package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

final class ApplyVisibilityRunnable implements Runnable {
  ApplyVisibilityRunnable(Launcher launcher, boolean visible)
  {
	  this.launcher = launcher;
	  this.visible = visible;
	  this.endAction = null;
  }
  
  @Override
  public final void run()
  {
    // True hides the overlay view and shows the workspace with a null end action;
    // false restores the overlay.
    if (this.visible) {
      this.launcher.overlayView.setVisibility(View.GONE);
      this.launcher.showWorkspace(true, this.endAction);
      return;
    }
    this.launcher.restoreOverlay();
  }
  
  final Launcher launcher;
  final boolean visible;
  final Runnable endAction;
}
