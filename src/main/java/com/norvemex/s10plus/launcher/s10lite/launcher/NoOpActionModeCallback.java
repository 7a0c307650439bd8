/*
 * ActionMode callback whose onCreateActionMode returns false. Under the Android contract, this
 * aborts any action mode before it is shown, so the view it is given to never shows one. The other
 * callbacks refuse or do nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class NoOpActionModeCallback implements ActionMode.Callback
{

  final Folder folder;

  public final boolean onCreateActionMode(ActionMode mode, Menu menu)
  {
    return false;
  }

  public final boolean onPrepareActionMode(ActionMode mode, Menu menu)
  {
    return false;
  }

  public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
  {
    return false;
  }

  public final void onDestroyActionMode(ActionMode mode)
  {
  }

  NoOpActionModeCallback(Folder folder)
  {
    this.folder = folder;
  }
}
