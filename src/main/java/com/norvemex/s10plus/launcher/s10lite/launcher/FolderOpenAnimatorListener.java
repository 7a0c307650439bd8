/*
 * Listener for the folder open animation that drives mState, setting it to 1 on start and 2 on
 * end. On start it announces the folder for accessibility, using the paged content's page
 * description or, without paged content, the grid's column and row counts. On end it runs the
 * open-complete runnable and raises any active cling above the folder. It then focuses the first
 * item, schedules mPostOpenRunnable 3000 ms later, and clears the layers on the folder and its
 * container.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FolderOpenAnimatorListener extends AnimatorListenerAdapter
{

  final Folder folder;



  public final void onAnimationStart(Animator animation)
  {
    if (folder.mFolderPagedContent != null) {
      folder.announceForAccessibility(folder.mFolderPagedContent.getPageDescription());
    } else {
      folder.announceForAccessibility(String.format(folder.getContext().getString(com.norvemex.s10plus.launcher.R.string.folder_opened), new Object[] { Integer.valueOf(folder.mContent.getCountX()), Integer.valueOf(folder.mContent.getCountY()) }));
    }
    folder.mState = 1;
  }

  public final void onAnimationEnd(Animator animation)
  {
    folder.mState = 2;
    if (folder.mOpenCompleteRunnable != null) {
      folder.mOpenCompleteRunnable.run();
    }
    Cling cling = folder.mLauncher.getActiveCling();
    if (cling != null)
    {
      cling.update();
      folder.bringToFront();
      cling.bringToFront();
    }
    folder.focusFirstItem();
    if (folder.mPostOpenRunnable != null) {
      folder.postDelayed(folder.mPostOpenRunnable, 3000L);
    }
    folder.setLayerType(View.LAYER_TYPE_NONE, null);
    folder.mFolderContainer.setLayerType(View.LAYER_TYPE_NONE, null);
  }

  FolderOpenAnimatorListener(Folder folder)
  {
    this.folder = folder;
  }
}
