package com.norvemex.s10plus.launcher.s10lite.launcher;

final class NoOpRunnable implements Runnable
{

  final Folder folder;



 /**
  * Has no effect when run; the folder reference is never read here.
  */
 public final void run()
  {
  }

  NoOpRunnable(Folder paramFolder)
  {
    folder = paramFolder;
  }
}
