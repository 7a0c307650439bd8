/*
 * Cancel-button handler that writes the preference's inherited which-button value and then closes
 * its dialogBuilder.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.content.DialogInterface;
import android.view.View;

/**
 * Cancel: records a negative answer, which the overridden showDialog never resets, and closes.
 */
final class MaterialListCancelListener implements View.OnClickListener {
    final MaterialListPreference preference;

    MaterialListCancelListener(MaterialListPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(View v) {
        // The negative answer is set before the dismissal, so it is already in place for whatever
        // runs when the dialog closes.
        preference.onClick(null, DialogInterface.BUTTON_NEGATIVE);
        preference.dialogBuilder.dismiss();
    }
}
