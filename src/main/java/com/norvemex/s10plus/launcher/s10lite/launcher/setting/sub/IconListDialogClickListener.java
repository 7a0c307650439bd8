/*
 * Handles a choice by index in an IconListPreference dialog. While prime is locked, an "isPrime"
 * item starts the purchase flow and returns before anything is selected. When unlocked, choosing
 * an "isPrime" item with a non-empty title reports it to SettingsActivity. Then the choice is
 * stored, applied as a positive click, and the dialog is closed.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.app.Activity;
import android.content.DialogInterface;

import com.norvemex.s10plus.launcher.s10lite.ad.billing.BillingHelper;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class IconListDialogClickListener implements DialogInterface.OnClickListener {

    final IconListPreference preference;

    IconListDialogClickListener(IconListPreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (preference.primeLocked) {
            // locked prime items open the purchase flow instead of being selected
            if (preference.itemTags != null && preference.itemTags[which] != null && preference.itemTags[which].equals("isPrime")) {
                // The cast needs the preference to be hosted in an Activity context; any other
                // Context throws ClassCastException.
                BillingHelper.ensurePrime((Activity) preference.getContext());
                return;
            }
        } else {
            // Putting the literal first tolerates a null tag, but which must still be a valid
            // index into both itemTags and titles.
            if (preference.itemTags != null && "isPrime".equals(preference.itemTags[which])) {
                if (preference.titles != null && !preference.titles[which].toString().isEmpty()) SettingsActivity.onPrimeOptionSelected(preference.getKey(), preference.titles[which].toString(), preference.getContext());
            }
        }
        preference.selectedIndex = which;
        preference.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
