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
    if (folder.pagedContent != null) {
      Folder.access$3300(folder, folder.pagedContent.getPageDescription());
    } else {
      Folder.access$3300(folder, String.format(folder.getContext().getString(com.norvemex.s10plus.launcher.R.string.folder_opened), new Object[] { Integer.valueOf(folder.contentLayout.getCountX()), Integer.valueOf(folder.contentLayout.getCountY()) }));
    }
    // state is 1 while the open animation runs and 2 once it ends.
    folder.state = 1;
  }

  public final void onAnimationEnd(Animator paramAnimator)
  {
    folder.state = 2;
    if (folder.openCallback != null) {
      folder.openCallback.run();
    }
    Cling localCling = folder.launcher.getActiveCling();
    if (localCling != null)
    {
      // The folder is raised first and the cling after it, so the cling ends on top.
      localCling.update();
      folder.bringToFront();
      localCling.bringToFront();
    }
    Folder.access$4000(folder);
    if (folder.delayedOpenAction != null) {
      // delayedOpenAction fires 3000 ms after the open animation ends.
      folder.postDelayed(folder.delayedOpenAction, 3000L);
    }
    folder.setLayerType(0, null);
    folder.folderContainer.setLayerType(0, null);
  }

  FolderOpenAnimatorListener(Folder paramFolder)
  {
    folder = paramFolder;
  }
}
