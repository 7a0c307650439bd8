/*
 * Records a tapped row's position, runs the preference's positive-button handling with a null
 * dialog, and closes the dialog through the DialogBuilder it was given. With prime unlocked,
 * tapping a row tagged "isPrime" whose title is non-empty first reports the preference key and
 * that title to SettingsActivity.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.norvemex.s10plus.launcher.s10lite.ad.billing.BillingHelper;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

/**
 * Row tap handler for the IconListPreference dialog. While prime is locked, tapping an "isPrime"
 * row starts the purchase flow and leaves the selection unchanged.
 */
final class IconListItemClickListener implements AdapterView.OnItemClickListener {

    final IconListPreference preference;
    final DialogBuilder dialogBuilder;

    IconListItemClickListener(IconListPreference preference, DialogBuilder dialogBuilder) {
        this.preference = preference;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (preference.primeLocked) {
            // locked prime items open the purchase flow instead of being selected
            if (preference.itemTags != null && preference.itemTags[position] != null && preference.itemTags[position].equals("isPrime")) {
                // The cast needs an Activity context; any other Context throws ClassCastException.
                BillingHelper.ensurePrime((Activity) preference.getContext());
                return;
            }
        } else {
            // A null tag is tolerated here, but position indexes both itemTags and titles, so both
            // arrays must cover every row.
            if (preference.itemTags != null && "isPrime".equals(preference.itemTags[position])) {
                if (preference.titles != null && !preference.titles[position].toString().isEmpty()) SettingsActivity.onPrimeOptionSelected(preference.getKey(), preference.titles[position].toString(), preference.getContext());
            }
        }
        preference.selectedIndex = position;
        // No DialogInterface is at hand, so null is passed and the dialog is closed through
        // dialogBuilder instead.
        preference.onClick(null, DialogInterface.BUTTON_POSITIVE);
        dialogBuilder.dismiss();
    }
}
