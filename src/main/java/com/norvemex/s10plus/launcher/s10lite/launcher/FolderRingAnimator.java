/*
 * Drives the ring shown around a folder icon when an item is dragged over it. animateIn and
 * animateOut each cancel the other's animator and run a 100 ms animator from 0 to 1. Its update
 * listener writes scaleX and scaleY from ringSize and invalidates the attached cellLayout. The
 * start listener hides the icon's preview background; the end listener asks cellLayout to hide the
 * ring and shows the background again. Without setCellLayout, updates invalidate nothing and
 * hideFolderAccept is never called.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;

/**
 * Ring drawn under a folder icon during a drop. The drawable, size and padding are static, shared
 * by all instances, and loaded while FolderIcon.sStaticValuesDirty is set.
 */
public final class FolderRingAnimator
{

  public FolderIcon folderIcon = null;
  public static Drawable ringDrawable = null;
  /**
   * ringSize and previewPadding hold -1 until a constructor runs while
   * FolderIcon.sStaticValuesDirty is set.
   */
  public static int ringSize = -1;
  public static int previewPadding = -1;
  CellLayout cellLayout;
  private ValueAnimator enterAnimator;
  private ValueAnimator exitAnimator;
  public int offsetY;
  public int offsetX;
  public float scaleX;
  public float scaleY;

  public FolderRingAnimator(Launcher launcher, FolderIcon folderIcon)
  {
    this.folderIcon = folderIcon;
    Resources localResources = launcher.getResources();
    // Resources are loaded only on the main thread; any other thread gets a RuntimeException.
    // Clearing the flag means the values are loaded once until something sets the flag again.
    if (FolderIcon.sStaticValuesDirty)
    {
      if (Looper.myLooper() != Looper.getMainLooper()) {
        throw new RuntimeException("FolderRingAnimator loading drawables on non-UI thread " + Thread.currentThread());
      }
      ringSize = LauncherAppState.getInstance().getDynamicGrid().getDeviceProfile().folderIconSizePx;
      previewPadding = localResources.getDimensionPixelSize(com.norvemex.s10plus.launcher.R.dimen.folder_preview_padding);
      ringDrawable = localResources.getDrawable(com.norvemex.s10plus.launcher.R.drawable.portal_ring_outer_holo);
      FolderIcon.sStaticValuesDirty = false;
    }
  }

  public final void setCellLayout(CellLayout layout)
  {
    cellLayout = layout;
  }

  public final void animateOut() {
    if (enterAnimator != null) {
      enterAnimator.cancel();
    }
    exitAnimator = AnimatorUtils.ofFloat(new float[] { 0.0F, 1.0F });
    exitAnimator.setDuration(100L);
    // ringSize is read when the animator is built, so a reload during a running animation does not
    // change that animation's sizes.
    int i = ringSize;
    exitAnimator.addUpdateListener(new RingScaleDownListener(this, i));
    exitAnimator.addListener(new RingEndListener(this));
    exitAnimator.start();
  }

  public final void animateIn()
  {
    if (exitAnimator != null) {
      exitAnimator.cancel();
    }
    enterAnimator = AnimatorUtils.ofFloat(new float[] { 0.0F, 1.0F });
    enterAnimator.setDuration(100L);
    int i = ringSize;
    enterAnimator.addUpdateListener(new RingScaleUpListener(this, i));
    enterAnimator.addListener(new RingStartListener(this));
    enterAnimator.start();
  }

  public final void setOffset(int x, int y)
  {
    offsetX = x;
    offsetY = y;
  }
}
