/*
 * Handles a tap on a font in the dialog. It stores the tapped position as the preference's
 * selected index, runs the preference's positive-button handling and closes the dialog.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.content.DialogInterface;

final class FontListClickListener implements DialogInterface.OnClickListener {

    final FontListPreference preference;

    FontListClickListener(FontListPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        preference.selectedIndex = which;
        preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
