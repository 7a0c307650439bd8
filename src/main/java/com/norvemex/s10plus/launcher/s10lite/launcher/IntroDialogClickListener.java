/*
 * On any button click, this sets the boolean KEY_EVER_INTRO_SUPER_FOLDER to true in the
 * preferences file named for the paged view's launcher.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.DialogInterface;

import com.liblauncher.prefs.PrefsHelper;

final class IntroDialogClickListener implements DialogInterface.OnClickListener {

  final EditModePagedView pagedView;

  IntroDialogClickListener(EditModePagedView pagedView) {
    super();
    this.pagedView = pagedView;
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    PrefsHelper.getInstance(this.pagedView.launcher).
        putBoolean(PrefsHelper.getPrefsName(this.pagedView.launcher), "KEY_EVER_INTRO_SUPER_FOLDER", true);
  }

}
