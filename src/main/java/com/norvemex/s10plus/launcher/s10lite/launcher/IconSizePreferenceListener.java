/*
 * Casts the new preference value to Integer and stores it through
 * LauncherSettings.setColorWallpaper for the paged view's launcher.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.preference.Preference;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

final class IconSizePreferenceListener implements Preference.OnPreferenceChangeListener {

  final EditModePagedView pagedView;

  IconSizePreferenceListener(EditModePagedView pagedView) {
    this.pagedView = pagedView;
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    LauncherSettings.setColorWallpaper(this.pagedView.launcher, ((Integer) newValue).intValue());
    // Returning true accepts the change, so the preference keeps the new value.
    return true;
  }

}
