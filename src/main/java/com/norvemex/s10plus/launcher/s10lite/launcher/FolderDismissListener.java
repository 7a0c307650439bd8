/*
 * Whenever the icon edit dialog is dismissed, this listener tells the dialog's launcher that icon
 * editing is done.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.DialogInterface;

final class FolderDismissListener implements DialogInterface.OnDismissListener {

  final IconEditDialog dialog;

  FolderDismissListener(IconEditDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    this.dialog.launcher.onIconEditDone();
  }

}
