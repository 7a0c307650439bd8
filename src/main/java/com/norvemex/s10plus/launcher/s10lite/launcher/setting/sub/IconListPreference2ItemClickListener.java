/*
 * Row tap handler for an IconListPreference2 dialog with no prime lock, so every tap is accepted.
 * A tapped "isPrime" row with a non-empty title is first reported to SettingsActivity. Then the
 * position is stored as selectedIndex, applied as a positive click, and the dialog is closed.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

final class IconListPreference2ItemClickListener implements AdapterView.OnItemClickListener{

    final IconListPreference2 preference;
    final DialogBuilder dialogBuilder;

    IconListPreference2ItemClickListener(IconListPreference2 preference, DialogBuilder dialogBuilder) {
        this.preference = preference;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The nested if has no braces, so only the report depends on the tag, and the selection
        // below runs for every row.
        if (preference.itemTags != null && "isPrime".equals(preference.itemTags[position]))
            if (preference.titles != null && !preference.titles[position].toString().isEmpty()) SettingsActivity.onPrimeOptionSelected(preference.getKey(), preference.titles[position].toString(), preference.getContext());

        preference.selectedIndex = position;
        preference.onClick(null, DialogInterface.BUTTON_POSITIVE);
        dialogBuilder.dismiss();
    }
}
