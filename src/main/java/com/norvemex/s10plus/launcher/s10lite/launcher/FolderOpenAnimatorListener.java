package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FolderOpenAnimatorListener extends AnimatorListenerAdapter
{

  final Folder folder;



  public final void onAnimationStart(Animator paramAnimator)
  {
    // Paged folders announce the page description; otherwise the message uses the grid's column
    // and row counts.
    if (folder.mFolderPagedContent != null) {
      folder.announceForAccessibility(folder.mFolderPagedContent.getPageDescription());
    } else {
      folder.announceForAccessibility(String.format(folder.getContext().getString(com.norvemex.s10plus.launcher.R.string.folder_opened), new Object[] { Integer.valueOf(folder.mContent.getCountX()), Integer.valueOf(folder.mContent.getCountY()) }));
    }
    // state is 1 while the open animation runs and 2 once it ends.
    folder.mState = 1;
  }

  public final void onAnimationEnd(Animator paramAnimator)
  {
    folder.mState = 2;
    if (folder.mOpenCompleteRunnable != null) {
      folder.mOpenCompleteRunnable.run();
    }
    Cling localCling = folder.mLauncher.getActiveCling();
    if (localCling != null)
    {
      // The folder is raised first and the cling after it, so the cling ends on top.
      localCling.update();
      folder.bringToFront();
      localCling.bringToFront();
    }
    folder.focusFirstItem();
    if (folder.mPostOpenRunnable != null) {
      // delayedOpenAction fires 3000 ms after the open animation ends.
      folder.postDelayed(folder.mPostOpenRunnable, 3000L);
    }
    folder.setLayerType(0, null);
    folder.mFolderContainer.setLayerType(0, null);
  }

  FolderOpenAnimatorListener(Folder paramFolder)
  {
    folder = paramFolder;
  }
}
