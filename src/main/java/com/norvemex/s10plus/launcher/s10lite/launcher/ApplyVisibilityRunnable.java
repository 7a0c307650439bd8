package com.norvemex.s10plus.launcher.s10lite.launcher;

final class ApplyVisibilityRunnable implements Runnable {
  ApplyVisibilityRunnable(Launcher paramLauncher, boolean paramBoolean)
  {
	  this.launcher = paramLauncher;
	  visible = paramBoolean;
	  this.endAction = null;
  }
  
  @Override
  public final void run()
  {
    // True hides the overlay view (8 is View.GONE) and shows the workspace with a null end action;
    // false restores the overlay.
    if (this.visible) {
      this.launcher.overlayView.setVisibility(8);
      this.launcher.showWorkspace(true, this.endAction);
      return;
    }
    this.launcher.restoreOverlay();
  }
  
  final Launcher launcher;
  final boolean visible;
  final Runnable endAction;
}
